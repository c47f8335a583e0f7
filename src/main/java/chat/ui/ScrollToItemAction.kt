/*
 * Suspend function object that animates the list to index, offset by scrollOffset pixels, and
 * suspends until the animation ends.
 */
package chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemAction(
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(index, scrollOffset)
    }
}
