/*
 * Input for the promo screen: the starting promo code text.
 */
package addpromo

data class PromoInput(
    val promoCode: String = "",
) {
    override fun toString(): String = "In(promoCode=$promoCode)"
}
