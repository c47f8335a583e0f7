package app.ui.reorder

import androidx.compose.foundation.gestures.scrollBy

/**
 * Scrolls the dragged list by [distance] pixels.
 */
class DragAutoScroll(
    private val dragState: DragState,
    private val distance: Float
) {
    /**
     * Positive distance moves toward later items. The call suspends until the scroll is applied.
     */
    suspend operator fun invoke() {
        dragState.lazyListState.scrollBy(
            distance
        )
    }
}
