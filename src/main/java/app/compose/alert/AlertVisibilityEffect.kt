/*
 * Runs onDone once an alert's progress has settled at the end for its target: exactly 1 for Show,
 * exactly 0 for Dismiss.
 */
package app.compose.alert

import ua.com.soltetec.ui.compose.base.AlertState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class AlertVisibilityEffect(
    private val target: AlertState,
    private val onDone: () -> Unit,
    private val progress: State<Number>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The coroutine scope goes unused, and the check runs once, when the effect is called.
     */
    override suspend fun invoke(scope: CoroutineScope) = update()

    fun update() {
        if (target == AlertState.Show && progress.value.toFloat() == 1f) {
            onDone()
        } else if (target == AlertState.Dismiss && progress.value.toFloat() == 0f) {
            onDone()
        }
    }
}
