package app.rating.events

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

import ua.com.soltetec.ui.compose.utils.KeyboardState as ConnectionStatus

/**
 * Scrolls [scrollState] to its maximum offset when [sheetState] is [ConnectionStatus.Opened];
 * otherwise a no-op.
 */
class ScrollToBottomEffect(
    val sheetState: State<ConnectionStatus>,
    val scrollState: ScrollState,
) {
    suspend operator fun invoke() {
        // Any other status leaves the position unchanged. maxValue is read once when this runs, so
        // content added afterwards is not reached.
        if (sheetState.value == ConnectionStatus.Opened) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
