/*
 * The screen state for the promo alert: loading and success flags, an optional error message and
 * the product.
 */
package app.promo

import app.session2.ImmutableStringArgs as ErrorMessage
import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class PromoViewModel(
    val loading: Boolean,
    val purchaseSuccess: Boolean,
    val purchaseError: ErrorMessage?,
    val product: LoyaltyProduct
) {
    /**
     * This default state is not loading, has no success or error, and uses LoyaltyProduct.EMPTY;
     * it seeds the view-model channel.
     */
    constructor() : this(false, false, null, LoyaltyProduct.EMPTY)

    override fun toString(): String =
        "ViewModel(loading=$loading, purchaseSuccess=$purchaseSuccess, purchaseError=$purchaseError, product=$product)"
}
