/*
 * Holds the display data of one payment option; surcharge may be null.
 */
package app.neworder

import ua.com.soltetec.countrydata.Currency

data class PaymentViewModel(
    val iconId: Int,
    val paymentTypeResId: Int,
    val name: String,
    val cardMask: String,
    val surcharge: Double?,
    val currency: Currency
)
