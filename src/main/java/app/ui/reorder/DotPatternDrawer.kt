/*
 * Fits evenly spaced dots along one side of the draw area, stretching the gap so the first and
 * last dots touch both ends.
 */
package app.ui.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.floor

/**
 * Draws a pattern of dots - a row along the width when [variant] is 0,
 * otherwise a column along the height.
 */

class DotPatternDrawer(
    private val dotRadius: Dp,
    private val dotSpacing: Dp,
    private val dotColor: Color,
    private val variant: Int // 0 = row, otherwise column
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radiusPx = dotRadius.toPx()
        val spacingPx = dotSpacing.toPx()

        val totalLength = if (variant == 0) size.width else size.height
        val dotSlot = 2 * radiusPx

        // Number of gaps: with length 100, radius 5 and spacing 10, (100 - 10) / 20 = 4.5 floors
        // to 4, and fittedSpacing becomes (100 - 50) / 4 = 12.5.
        val estimatedCount = ((totalLength - dotSlot) / (spacingPx + dotSlot)).let(::floor).toInt()

        val fittedSpacing = if (estimatedCount > 0) (totalLength - (estimatedCount + 1) * dotSlot) / estimatedCount else 0f

        // Draws estimatedCount + 1 dots; a length shorter than one dot gives a negative count and
        // draws none.
        for (i in 0..estimatedCount) {
            val offset = i * (dotSlot + fittedSpacing) + radiusPx
            val position = if (variant == 0) Offset(offset, radiusPx) else Offset(radiusPx, offset)
            drawCircle(
                color = dotColor,
                radius = radiusPx,
                center = position
            )
        }
    }
}
