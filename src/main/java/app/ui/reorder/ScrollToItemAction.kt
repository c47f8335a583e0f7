package app.ui.reorder

import androidx.compose.foundation.lazy.LazyListState

/**
 * Animates the LazyList to the index of [item], or to the first item if it is absent
 */
class ScrollToItemAction<T>(
    private val listState: LazyListState,
    private val items: List<T>,
    private val item: T
) {
    suspend operator fun invoke() {
        // indexOf uses equals and takes the first match. An absent item falls back to index 0.
        val index = items.indexOf(item).takeIf { it != -1 } ?: 0
        listState.animateScrollToItem(index)
    }
}
