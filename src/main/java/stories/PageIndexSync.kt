/*
 * Keeps a settled page index in step with the pager's current page, and clears the stored page
 * offset to zero whenever that page changes.
 */
package stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

private class PageIndexSync(
    private val pagerState: PagerState,
    private val settledPage: MutableIntState,
    private val pageOffset: MutableFloatState
) {
    suspend operator fun invoke() {
        if (settledPage.intValue != pagerState.currentPage) {
            settledPage.intValue = pagerState.currentPage
            pageOffset.floatValue = 0f
        }
    }
}
