package donation

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches in [scope] a short delay followed by an animated scroll of
 * [scrollState] to its end.
 */
internal class ScrollToEndLauncher(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) {
    fun start() {
        scope.launch {
            // maxValue is read only after the delay, so content laid out during the wait counts
            // toward the end.
            delay(100)
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
