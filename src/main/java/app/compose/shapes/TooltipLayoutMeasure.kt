/*
 * Measures and positions the tooltip content next to the highlighted border described by the view
 * model's options. The content is subcomposed and given a maximum width from the space the screen
 * leaves on the arrow side. It is then measured and offset from the border according to the arrow
 * placement. The result is laid out at the content's own size, and the computed offset, packed
 * into one Long, goes to the placement block together with visibleState.
 */
package app.compose.shapes

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class TooltipLayoutMeasure(
    private val viewModel: ViewModel2,
    private val density: Density,
    private val anchorState: State<Float>,
    private val visibleState: State<Float>
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Only the first measurable of slot 1 is used; content that emits nothing throws on the
        // index.
        val measurables = measureScope.subcompose(
            1,
            composableLambdaInstance(-159399641, true, AlphaContentLambda(viewModel, anchorState)) as @Composable () -> Unit
        )
        val measurable = measurables[0]
        
        // Screen width comes from the system display metrics, so it is the full display, not the
        // hosting window.
        val metrics = Resources.getSystem().displayMetrics
        val contentPadding = with(density) { 16.dp.toPx() }
        val maxContentWidth = with(density) { 256.dp.toPx() }
        
        val options = viewModel.options!!
        val arrowPlacement = options.tooltipArrowPlacement
        val borderOffset = options.borderOffset
        val borderSize = options.borderSize
        
        // The arrow placement's ordinal decides on which side of the border the tooltip is laid out
        val maxWidth = when (arrowPlacement.ordinal) {
            // Example at density 2, where padding is 32 px and the cap is 512 px: a screen 1080
            // wide with border x 100 and width 200 gives 1080 - 100 - 200 - 32 = 748 for ordinal
            // 0.
            0 ->
                (metrics.widthPixels - borderOffset.x - borderSize.width) - contentPadding
            1, 5 ->
                (metrics.widthPixels - borderOffset.x - borderSize.width / 2) - contentPadding
            2, 6 ->
                maxContentWidth
            3, 7 ->
                (borderSize.width / 2 + borderOffset.x) - contentPadding
            4 ->
                borderOffset.x - contentPadding
            else -> throw NoWhenBranchMatchedException()
        }
        
        // Space that is negative, zero or above 256 dp falls back to the 256 dp cap, so 748 in the
        // example becomes 512.
        val finalMaxWidth = if (maxWidth > 0f && maxWidth <= maxContentWidth) maxWidth.toInt() 
        else maxContentWidth.toInt()
        
        val placeable = measurable.measure(constraints.copy(
            maxWidth = finalMaxWidth
        ))
        
        val contentSize = Size(placeable.width.toFloat(), placeable.height.toFloat())
        val arrowOffset = with(density) { 6.dp.toPx() }
        
        // Ordinal 0 starts the content at the border's right edge and 4 ends it at the left edge,
        // both overlapping by the arrow offset. 1 and 5 start at the border centre, 2 and 6 centre
        // on it, and 3 and 7 end at it. Example for 2: border x 100, width 200 and content 150
        // wide give 100 + 100 - 75 = 125.
        var xOffset = when (arrowPlacement.ordinal) {
            0 ->
                borderOffset.x + borderSize.width - arrowOffset
            1, 5 ->
                borderOffset.x + borderSize.width / 2
            2, 6 ->
                borderOffset.x + borderSize.width / 2 - contentSize.width / 2
            3, 7 ->
                borderOffset.x + borderSize.width / 2 - contentSize.width
            4 ->
                borderOffset.x - contentSize.width + arrowOffset
            else -> throw NoWhenBranchMatchedException()
        }
        
        // Ordinals 1 to 3 put the content below the border and 5 to 7 above it, each overlapping
        // by the arrow offset, while 0 and 4 centre it vertically on the border.
        var yOffset = when (arrowPlacement.ordinal) {
            0, 4 ->
                borderOffset.y + borderSize.height / 2 - contentSize.height / 2
            1, 2, 3 ->
                borderOffset.y + borderSize.height - arrowOffset
            5, 6, 7 ->
                borderOffset.y - contentSize.height + arrowOffset
            else -> throw NoWhenBranchMatchedException()
        }
        
        // The offset is applied by the placement lambda, which also receives visibleState; it
        // gets x in the high and y in the low 32 bits.
        val offset = (xOffset.toRawBits().toLong() shl 32) or (yOffset.toRawBits().toLong() and 4294967295L)
        // The layout takes the measured content size; where the content is drawn depends on the
        // placement block.
        @Suppress("UNCHECKED_CAST")
        return measureScope.layout(placeable.width, placeable.height, placementBlock = ChatLambda(0, offset, placeable, viewModel, visibleState) as Placeable.PlacementScope.() -> Unit)
    }
}
