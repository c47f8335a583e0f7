/*
 * Holds display data for one payment method; a null surcharge stays distinct from zero.
 */
package app.ordersearch

import ua.com.soltetec.countrydata.Currency

data class PaymentViewModel(
    val iconId: Int,
    val paymentTypeResId: Int,
    val name: String,
    val cardMask: String,
    val surcharge: Double?,
    val currency: Currency
)
