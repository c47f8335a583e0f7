package app.ui.reorder

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * kind 0: horizontal offset taken from a float state; any other kind: invokes the action held in the state.
 */
class IndicatorLambda(
    private val kind: Int,
    private val valueState: State<Any>
) : (Any) -> Any {
    override fun invoke(extra: Any): Any {
        return when (kind) {
            0 -> {
                // The value is rounded to the nearest pixel, so 12.6 becomes 13.
                val offset = (valueState.value as Number).toFloat().roundToInt()
                IntOffset(offset, 0)
            }
            else -> {
                // For any kind other than 0, the state must hold a () -> Unit, or the cast throws.
                val action = valueState.value as (() -> Unit)
                action()
                Unit
            }
        }
    }
}
