package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal class LazyListScrollCollector(
    private val listState: LazyListState,
    private val onChange: (Any) -> Unit,
) {
    suspend fun collect() {
        // snapshotFlow emits only when the visible items differ from the previous ones, not on
        // every frame.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
        }.collect(ChallengeVisibilityCollector(onChange))
    }
}
