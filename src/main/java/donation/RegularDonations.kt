/*
 * Regular donation settings; canSubmit is fixed at construction and needs both a value and a
 * payment.
 */
package donation

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.promo.donation.RegularDonationsType

internal data class RegularDonations(
    val selectedType: RegularDonationsType,
    val selectedPayment: Payment?,
    val value: Double?,
    val currency: Currency,
) {
    val canSubmit = value != null && selectedPayment != null
}
