/*
 * Coroutine body that animates the given LazyListState back to its first item, suspending until
 * the scroll ends.
 */
package app.ui.events

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopCoroutine(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(
        cs: CoroutineScope,
    )
    {
        listState.animateScrollToItem(0)
    }
}
