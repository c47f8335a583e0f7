/*
 * Makes a composable that calls onLoadMore when the list's last item comes into view.
 */
package paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * Calls [onLoadMore] each time the list is scrolled to its last item.
 */
@Composable
fun LoadMoreEffect(listState: LazyListState, onLoadMore: () -> Unit) {
    val reachedEnd by remember(listState) {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items, a last visible index of 19 gives true; an empty list gives false.
            last != null && last.index >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The key changes only when reachedEnd flips, so the effect runs once per arrival at the end.
    LaunchedEffect(reachedEnd) {
        if (reachedEnd) onLoadMore()
    }
}
