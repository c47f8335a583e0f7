/*
 * Suspending block that animates a scroll state to its maximum offset, showing the end.
 */
package donation

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToEndLambda(private val scrollState: ScrollState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
