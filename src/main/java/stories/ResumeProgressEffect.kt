/*
 * Drives story auto-advance after a resume. On OnResume with enabled set, it launches a loop in
 * the given scope that adds step to progress every 50 ms and rolls over to the next page.
 */
package stories

import app.compose.alert.LifecycleEvent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ResumeProgressEffect(
    private val lifecycleEvent: LifecycleEvent,
    private val enabled: MutableState<Boolean>,
    private val step: Float,
    private val progress: MutableFloatState,
    private val page: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (lifecycleEvent == LifecycleEvent.OnResume && enabled.value) {
            scope.launch {
                while (true) {
                    progress.floatValue += step
                    // With a step of 0.01 this takes about 100 ticks, roughly 5 seconds per page.
                    if (progress.floatValue >= 1f) {
                        page.intValue++
                        progress.floatValue = 0f
                    }
                    delay(50)
                }
            }
        }
    }
}
