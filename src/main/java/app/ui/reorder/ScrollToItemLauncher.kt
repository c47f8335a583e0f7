package app.ui.reorder

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine to scroll to an item in the list
 */
class ScrollToItemLauncher<T>(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val items: List<T>,
    private val item: T
) {
    /**
     * Returns at once, and the scroll runs in scope. A newer scroll on listState cancels an
     * animation still running.
     */
    operator fun invoke() {
        scope.launch {
            ScrollToItemAction(listState, items, item)()
        }
    }
}
