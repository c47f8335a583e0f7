package app.menu.news

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ua.com.soltetec.models.news.News

internal fun CoroutineScope.observeNewsList(
    newsList: List<News>,
    selectedNewsIdState: MutableState<String?>,
    listState: LazyListState,
) {
    if (newsList.isNotEmpty()) {
        val firstItem = newsList[0]

        // A null id means no first item was seen yet, so the first non-empty list does not trigger
        // a scroll.
        if (selectedNewsIdState.value != null && selectedNewsIdState.value != firstItem.id) {
            // The first item changed: scroll the list back to the top.
            launch { scrollToTopSuspend(listState) }
        }

        // Remember the id of the current first item.
        selectedNewsIdState.value = firstItem.id
    } else {
        // Clearing the id means a list refilled after being empty does not scroll.
        selectedNewsIdState.value = null
    }
}
