package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal class LazyListScrollCollector(
    private val listState: LazyListState,
    private val onChange: (Any) -> Unit,
) {
    suspend fun collect() {
        // snapshotFlow emits only when this sum differs from its previous value, not on every
        // frame.
        snapshotFlow {
            listState.firstVisibleItemIndex + listState.firstVisibleItemScrollOffset
        }.collect(ChallengeVisibilityCollector(onChange))
    }
}
