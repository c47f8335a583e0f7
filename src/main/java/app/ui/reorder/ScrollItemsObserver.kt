package app.ui.reorder

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.loyalty.ui.ScrollStateQuery
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes scroll state changes for a cycled list of items and invokes a callback.
 */
class ScrollItemsObserver<T>(
    private val listState: LazyListState,
    private val items: List<T>,
    private val onScroll: (T) -> Unit
) {

    suspend operator fun invoke() {
        // snapshotFlow emits only when the value changes. collectLatest cancels a still-running
        // callback when a newer index arrives.
        snapshotFlow(ScrollStateQuery(listState, 3) as () -> Int?)
            .collectLatest(ItemCycleCollector(onScroll, items))
    }
}
