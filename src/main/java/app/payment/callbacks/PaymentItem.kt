/*
 * One payment entry for display: icon and type resource ids, name and card mask.
 */
package app.payment.callbacks

data class PaymentItem(
    val id: String,
    val iconId: Int,
    val paymentTypeResId: Int,
    val name: String,
    val cardMask: String
) {
    override fun toString(): String =
        "Payment(id=$id, iconId=$iconId, paymentTypeResId=$paymentTypeResId, name=$name, cardMask=$cardMask)"
}
