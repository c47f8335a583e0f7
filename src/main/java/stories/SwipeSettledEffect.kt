/*
 * Reports SwipeBack through onSettled when the swipeable offset exactly equals target.
 */
package stories

import androidx.compose.material.SwipeableState

private class SwipeSettledEffect(
    private val swipeState: SwipeableState<*>,
    private val target: Float,
    private val onSettled: (SwipeBack) -> Unit
) {
    suspend operator fun invoke() {
        if (swipeState.offset.value == target) onSettled(SwipeBack.instance)
    }
}
