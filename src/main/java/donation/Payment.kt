/*
 * A payment method as displayed: icon, type resource, name and card mask.
 */
package donation

internal data class Payment(
    val id: String,
    val iconId: Int,
    val paymentTypeResId: Int,
    val name: String,
    val cardMask: String,
)
