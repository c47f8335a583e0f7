/*
 * Renders one product tile of a lazy list and sends each click on it, with that product, to
 * onItemClick. The class is itself a composable (LazyItemScope, Int) function whose Int indexes
 * products, and kind picks which of two store-item composables draws the tile.
 */
package app.loyalty.ui

import app.ui.products.LoyaltyProgramStoreComposables
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ua.com.soltetec.models.loyalty.LoyaltyProduct

internal class LazyItemContent(
    private val kind: Int,
    private val products: List<LoyaltyProduct>,
    private val onItemClick: (LoyaltyProduct) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        // 0 renders the loyalty program's store item, any other value the store screen's item
        when (kind) {
            0 -> {
                // An index outside products throws IndexOutOfBoundsException, and
                // Modifier.animateItem below resolves only through the LazyItemScope receiver.
                val product = products[index]

                LoyaltyProgramView.StoreItem(
                    modifier = Modifier.animateItem(),
                    product = product,
                    onAction = { onItemClick(product) }
                )
            }

            else -> {
                val product = products[index]

                LoyaltyProgramStoreComposables.StoreItem(
                    modifier = Modifier.animateItem(),
                    product = product
                ) {
                    onItemClick(product)
                }
            }
        }
    }
}
