/*
 * Detects a swipe past the last page of a pager and reports it once through onEdge as SwipeLast.
 * While wasScrolling is set, each call only copies the pager's scroll state into it, so the edge
 * check waits until a call sees no scroll. On the last page, a scroll in progress records its drag
 * direction in edgeDirection. When that scroll ends, a positive direction fires onEdge, and the
 * direction is then reset to zero.
 */
package stories

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class PagerEdgeEffect(
    private val pagerState: PagerState,
    private val onEdge: (SwipeLast) -> Unit,
    private val wasScrolling: MutableState<Boolean>,
    private val notScrolling: MutableState<Boolean>,
    private val edgeDirection: MutableIntState
) {
    suspend operator fun invoke() {
        if (wasScrolling.value) wasScrolling.value = pagerState.isScrollInProgress
        else {
            notScrolling.value = !pagerState.isScrollInProgress
            val atEdge = pagerState.currentPage == pagerState.pageCount - 1
            when {
                // scrolling on the last page: remember the drag direction
                atEdge && pagerState.isScrollInProgress -> if (pagerState.layoutInfo.orientation == Orientation.Horizontal) {
                    when {
                        // A fraction of exactly zero counts as direction 1, so a drag that has not
                        // moved yet still reports a swipe.
                        pagerState.currentPageOffsetFraction >= 0f -> edgeDirection.intValue = 1
                        pagerState.currentPageOffsetFraction < 0f -> edgeDirection.intValue = -1
                    }
                }
                // scroll on the last page ended: report a forward swipe, then reset
                atEdge && !pagerState.isScrollInProgress && edgeDirection.intValue != 0 -> {
                    if (edgeDirection.intValue > 0) onEdge(
                        SwipeLast.instance
                    )
                    edgeDirection.intValue = 0
                }
                else -> {}
            }
        }
    }

}
