/*
 * Passes a child's incoming constraints through unchanged while publishing them. This lets a
 * coroutine suspend until layout happens and then learn the maximum size available.
 */
package app.ui.measure

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.util.image.validatePixels
import util.measure.Measurer
import util.measure.Pixels
import app.util.measure.SizeSpec
import app.util.measure.TargetSize
import app.util.measure.UnboundedSize
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

internal class ConstraintsFlowModifier : LayoutModifier, Measurer {

    /**
     * A replay of 1 with DROP_OLDEST keeps only the latest constraints. Because of this, tryEmit
     * in measure never fails, and awaiters that arrive late still see the constraints.
     */
    private val constraintsFlow = MutableSharedFlow<Constraints>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override suspend fun awaitLayout(): TargetSize {
        // Suspends until a constraint set that isZero does not flag arrives, whether replayed or
        // new.
        val constraints = constraintsFlow.first { !it.isZero }

        val maxWidth = constraints.maxWidth
        var width: SizeSpec = UnboundedSize
        // Int.MAX_VALUE means no limit and stays UnboundedSize. For example, a maxWidth of 1080
        // becomes Pixels(1080).
        if (maxWidth != Int.MAX_VALUE) {
            validatePixels(maxWidth)
            width = Pixels(maxWidth)
        }

        val maxHeight = constraints.maxHeight
        var height: SizeSpec = UnboundedSize
        if (maxHeight != Int.MAX_VALUE) {
            validatePixels(maxHeight)
            height = Pixels(maxHeight)
        }

        return TargetSize(width, height)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        constraintsFlow.tryEmit(constraints)
        val placeable = measurable.measure(constraints)

        // Reports the child's own size and places it at the origin.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
