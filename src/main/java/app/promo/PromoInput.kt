/*
 * Input for the promo factory; it holds the product to purchase.
 */
package app.promo

import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class PromoInput(
    val product: LoyaltyProduct
) {
    override fun toString(): String = "In(product=$product)"
}
