/*
 * Holds the state the product screen renders. When the bonuses are at least the price, affordable
 * is true; for example, 120f bonuses against a price of 100 gives true.
 */
package app.loyalty.purchase

import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class ProductViewModel(
    val loading: Boolean = false,
    val bonuses: Float = 0f,
    val product: LoyaltyProduct = LoyaltyProduct.EMPTY,
    val fromHistory: Boolean = false,
) {
    /**
     * The value is computed when the object is built, so copy() with new bonuses or a new product
     * recomputes it.
     */
    val affordable: Boolean = bonuses >= product.price

    override fun toString(): String =
        "ViewModel(loading=$loading, bonuses=$bonuses, product=$product, fromHistory=$fromHistory)"
}
