/*
 * Moves the pager to targetPage while autoScroll is on and the host has stories. An index past the
 * last story sends Finish. A valid index sends OnShowPage, resets scrollOffset, marks
 * scrollInProgress and animates there with StoriesView.viewSpring. A negative index is set back to
 * 0.
 */
package stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class ScrollToStoryEffect(
    private val host: StoriesViewModel,
    private val onEvent: (event: PageEvent) -> Unit,
    private val pagerState: PagerState,
    private val autoScroll: MutableState<Boolean>,
    private val targetPage: MutableIntState,
    private val scrollOffset: MutableFloatState,
    private val scrollInProgress: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (host.stories.isNotEmpty() && autoScroll.value) {
            when {
                // With 5 stories, a target of 5 finishes and a target of -1 is reset to 0.
                targetPage.intValue > host.stories.lastIndex -> onEvent(Finish.instance)
                targetPage.intValue >= 0 -> {
                    onEvent(OnShowPage(targetPage.intValue))
                    scrollOffset.floatValue = 0f
                    scrollInProgress.value = true
                    pagerState.animateScrollToPage(targetPage.intValue, 0f, StoriesView.viewSpring)
                }
                else -> targetPage.intValue = 0
            }
        }
    }
}
