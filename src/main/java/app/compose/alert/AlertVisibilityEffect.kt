package app.compose.alert

import androidx.compose.runtime.State

/**
 * Calls onDone once progress sits exactly at the target's end value.
 */
class AlertVisibilityEffect(
    private val target: AlertData,
    private val onDone: () -> Unit,
    private val progress: State<Number>,
) {

    fun update() {
        // Exact comparison: Show finishes only at 1, Dismiss only at 0.
        if (target == AlertData.Show && progress.value.toFloat() == 1f) {
            onDone()
        } else if (target == AlertData.Dismiss && progress.value.toFloat() == 0f) {
            onDone()
        }
    }
}
