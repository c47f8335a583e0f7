/*
 * Provides one function class that acts as several tooltip callbacks, choosing its behaviour by a
 * kind that the constructors set. The primary and secondary values are untyped and are cast in
 * invoke to whatever that kind expects, so a constructor or kind that does not match fails with a
 * ClassCastException at call time. Kind 0 places an already-measured card, kinds 1 and 2 build
 * Options from a position and a size and hand them on, and any other kind returns an IntOffset.
 */
package app.compose.shapes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.loyalty.ui.LoyaltyProgramView
import app.loyalty.ui.ShowAboutDescription
import app.loyalty.ui.ShowProductsDescription
import kotlin.math.roundToInt

/**
 * Shared lambda body for the tooltip: [kind] 0 places the card, 1 reports the marker tooltip,
 * 2 reports a tooltip for laid out coordinates, any other value computes an offset.
 */
class TooltipLambda private constructor(
    val kind: Int,
    val paddingDelta: Float,
    val primary: Any,
    val secondary: Any,
) : (Any?) -> Any {

    /**
     * This constructor fixes the kind at 2; onAction is cast back to a function and must accept a
     * ShowProductsDescription.
     */
    constructor(paddingDelta: Float, density: Density, onAction: Function1<*, *>) :
        this(2, paddingDelta, density, onAction)

    /**
     * This constructor fixes the kind at 0, and TooltipMeasurePolicy uses the result as its
     * placement block.
     */
    constructor(placeable: Placeable, state: ViewModel2, paddingDelta: Float) :
        this(0, paddingDelta, placeable, state)

    /**
     * The caller picks the kind here: kind 1 expects secondary to be a LoyaltyProgramView, and
     * kind 3 or higher expects a MutableState<IntSize>.
     */
    constructor(density: Density, paddingDelta: Float, secondary: Any, kind: Int) :
        this(kind, paddingDelta, density, secondary)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val placeable = primary as Placeable
                val viewModel = secondary as ViewModel2
                val scope = arg as Placeable.PlacementScope
                // The card is shifted up and to the left by paddingDelta; for example,
                // borderOffset (100, 50) with paddingDelta 10 places it at (90, 40) after
                // rounding.
                val rightBottom = viewModel.options!!.borderOffset.let { Offset(it.x, it.y) }

                with(scope) {
                    placeable.placeRelative(
                        (rightBottom.x - paddingDelta).roundToInt(),
                        (rightBottom.y - paddingDelta).roundToInt(),
                    )
                }
                Unit
            }
            1 -> {
                val density = primary as Density
                val view = secondary as LoyaltyProgramView
                val pair = arg as Pair<*, *>
                // The marker is a fixed 23.5dp square, moved 12dp right and down from the reported
                // position and raised by paddingDelta, and the third Options argument is half its
                // side.
                val markerSize = with(density) { 23.5.dp.toPx() }
                val markerShift = with(density) { 12.dp.toPx() }
                val offset = Offset(
                    (pair.first as Offset).x + markerShift,
                    (pair.first as Offset).y - paddingDelta + markerShift,
                )
                val size = Size(markerSize, markerSize)
                // Options are built only when the size is not empty, that is when neither side is
                // zero or negative.
                Options(offset, size, markerSize / 2, PlacementAnchor.END_TOP)
                    .takeUnless { size.isEmpty() }
                    ?.let { options -> view.chanViewAction.update { ShowAboutDescription(options) } }
                Unit
            }
            2 -> {
                val density = primary as Density
                val onAction = secondary as (Any) -> Unit
                val coordinates = arg as LayoutCoordinates
                // The y value is raised by paddingDelta, just as in kinds 0 and 1.
                val offset = Offset(
                    coordinates.positionInWindow().x,
                    coordinates.positionInWindow().y - paddingDelta,
                )
                val size = Size(
                    coordinates.size.width.toFloat(),
                    coordinates.size.height.toFloat(),
                )
                val cornerRadius = with(density) { 8.dp.toPx() }
                // Layouts with no area send nothing; for example a 0×40 size counts as empty, so
                // onAction is not called.
                Options(offset, size, cornerRadius, PlacementAnchor.CENTER_TOP)
                    .takeUnless { size.isEmpty() }
                    ?.let { onAction(ShowProductsDescription(it)) }
                Unit
            }
            else -> {
                val density = primary as Density
                val tooltipSize = secondary as MutableState<IntSize>
                // This centres the tooltip vertically on a line paddingDelta dp down; for example,
                // paddingDelta 100 at density 2 gives 200px, and a height of 60 gives y = 170,
                // with x fixed at 16dp.
                val x = with(density) { 16.dp.roundToPx() }
                // paddingDelta holds a Dp value for this kind
                IntOffset(
                    x,
                    with(density) { Dp(paddingDelta).roundToPx() } - tooltipSize.value.height / 2,
                )
            }
        }
    }
}
