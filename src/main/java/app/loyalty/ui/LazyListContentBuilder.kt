package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListScope
import ua.com.soltetec.models.loyalty.LoyaltyProduct

class LazyListContentBuilder(
    val items: List<LoyaltyProduct>,
    val mode: Int,
    val contentBuilder: (LoyaltyAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Any mode other than 0 falls through to the store layout, which has no "see all" item.
        when (mode) {
            // Horizontal row of products followed by a trailing "see all" item
            0 -> {
                // Keys come from the product id, so the keys must be unique within items or the lazy
                // list rejects them.
                scope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = { LoyaltyProduct::class },
                    itemContent = { index ->
                        LazyItemContent(0, items) { contentBuilder(OpenProductDetails(it)) }(this, index)
                    }
                )
                // Added even when items is empty, so mode 0 then shows only this item.
                scope.item {
                    StoreSeeAllItem { contentBuilder(OpenStore.INSTANCE) }(this)
                }
            }
            else -> {
                scope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = { LoyaltyProduct::class },
                    itemContent = { index ->
                        LazyItemContent(1, items) { contentBuilder(OpenProductDetails(it)) }(this, index)
                    }
                )
            }
        }
    }
}
