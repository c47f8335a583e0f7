/*
 * Suspend function object that reports whether the list can currently scroll forward and backward.
 * It calls the forward callback first and does not use the coroutine scope argument.
 */
package chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollStateUpdates(
    private val onScrollForwardChanged: (Boolean) -> Unit,
    private val listState: LazyListState,
    private val onScrollBackwardChanged: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onScrollForwardChanged(listState.canScrollForward)
        onScrollBackwardChanged(listState.canScrollBackward)
    }
}
