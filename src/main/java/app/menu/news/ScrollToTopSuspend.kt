/*
 * Animates a lazy list back to its first item, suspending until the scroll ends.
 */
package app.menu.news

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTopSuspend(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
