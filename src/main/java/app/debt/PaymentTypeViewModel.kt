/*
 * Holds one payment option for display; promoSelected defaults to false.
 */
package app.debt

data class PaymentTypeViewModel(
    val id: String,
    val icon: Int,
    val paymentTypeResId: Int,
    val description: String,
    val cardMask: String,
    val promoSelected: Boolean = false
)
