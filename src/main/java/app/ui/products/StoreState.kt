/*
 * Store screen state: a loading flag, the bonus amount and the products, which stay null until a
 * list is given.
 */
package app.ui.products

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class StoreState(
    val loading: Boolean = false,
    val bonuses: Float = 0f,
    val products: ReadOnlyList<LoyaltyProduct>? = null,
) {
    override fun toString(): String =
        "ViewModel(loading=$loading, bonuses=$bonuses, products=$products)"
}
