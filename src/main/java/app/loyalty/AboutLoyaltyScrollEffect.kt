/*
 * Suspends while collecting snapshot-derived values of the list state into a LazyListEdgeCollector
 * built with the same state, callback and paraRef; it runs until the caller's coroutine is
 * cancelled, since a snapshotFlow never completes on its own.
 */
package app.loyalty

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.flow.LazyListEdgeCollector
import app.loyalty.ui.ScrollStateQuery

suspend fun AboutLoyaltyScrollEffect(
    scrollState: LazyListState,
    onPositionChange: (Boolean) -> Unit,
    paraRef: MutableState<Boolean>
) {

    snapshotFlow(ScrollStateQuery(scrollState, 1))
        .collect(LazyListEdgeCollector(scrollState, onPositionChange, paraRef))
}
