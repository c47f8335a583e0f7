package app.compose.shapes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that reports [OnCloseTooltip] once nothing is dismissed, the count is zero and the offset is back at zero.
 */
class CheckOffsetLambda(val dismissed: MutableState<Boolean>, val count: State<Int>, val callback: (OnCloseTooltip) -> Unit, val offset: State<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // offset must be exactly 0.0f, so 0.001 does not count. If any condition fails, this run
        // reports nothing and does not retry.
        if (!this.dismissed.value && this.count.value == 0 && this.offset.value == 0.0f) {
            val instance = OnCloseTooltip.INSTANCE
            this.callback(instance)
        }
    }
}
