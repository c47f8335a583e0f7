/*
 * Describes the recurring-donation POST. getBody maps In to string fields, spells the donation
 * type in lowercase, and adds amount and cardId only when they are present. The response carries
 * no output.
 */
package ua.com.soltetec.api.donation

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.promo.donation.RegularDonationsType

class PostRegularDonations : ApiRequestPost<PostRegularDonations.In, Unit, Unit>(
    "api/v1/client/donation/recurring",
    Unit::class
) {

    data class In(
        val type: RegularDonationsType,
        val value: Double?,
        val currency: Currency,
        val paymentMethod: PaymentMethod?
    )


    override fun getBody(input: In): Map<String, String> = buildMap {
        /**
         * There is no else branch, so a new RegularDonationsType constant will not compile until
         * it is mapped here.
         */
        this["type"] = when (input.type) {
            RegularDonationsType.NONE -> "none"
            RegularDonationsType.FIXED -> "fixed"
            RegularDonationsType.PERCENT -> "percent"
        }
        this["currency"] = input.currency.code
        /**
         * Uses Double.toString, so a value of 5 is sent as "5.0".
         */
        input.value?.let { this["amount"] = it.toString() }
        input.paymentMethod?.let {
            this["cardId"] = it.id
        }
    }
}
