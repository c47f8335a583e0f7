package app.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/** Effects that watch a lazy list. */
object ListEffects {

    /**
     * Calls [onEndReached] each time the last item of the list scrolls into view.
     */
    @JvmStatic
    @Composable
    fun ListStateEffect(state: LazyListState, onEndReached: () -> Unit) {
        val endReached = remember(state) {
            derivedStateOf {
                val layoutInfo = state.layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                layoutInfo.totalItemsCount > 0 && lastVisible >= layoutInfo.totalItemsCount - 1
            }
        }
        LaunchedEffect(endReached.value) {
            if (endReached.value) onEndReached()
        }
    }
}
