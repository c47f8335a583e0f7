package app.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls [onScroll] each time the list's last item comes into view, so the screen can ask for the
 * next page.
 */
@Composable
fun LazyListState.observeListState(onScroll: () -> Unit) {
    val currentOnScroll = rememberUpdatedState(onScroll)
    LaunchedEffect(this) {
        snapshotFlow {
            val info = layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentOnScroll.value() }
    }
}
