/*
 * Result value holding a promo code, which may be null.
 */
package addpromo

import ua.com.soltetec.models.PromoCode

data class PromoOutput(
    val promoCode: PromoCode?,
) {
    override fun toString(): String = "Out(newPromoCode=$promoCode)"
}
