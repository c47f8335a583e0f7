/*
 * Draws a two-segment V in the outline colour across the full width of the draw area. The outer
 * ends sit at height statusState and the centre point sits at height refreshState. Both states are
 * read inside invoke, during drawing, so new values show on the next draw. id only picks the
 * stroke cap.
 */
package app.ui.sheet

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColor

class CrossLineDrawer(
    private val stroke: Float,
    private val statusState: State<Float>,
    private val refreshState: State<Float>,
    private val id: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // id 0 gives square caps and every other id gives round caps. The two segments meet at the
        // centre point, so the cap shapes the joint as well as the outer ends.
        when (id) {
            0 -> with(scope) {
                // Example: width 100, status 10, refresh 30 draws (0,10)→(50,30)→(100,10), a V
                // with its point at the centre. If refresh is below status in value, the point is
                // at the top instead.
                val halfWidth = size.width / 2
                drawLine(
                    color = AppColor.outline,
                    start = Offset(0f, statusState.value),
                    end = Offset(halfWidth, refreshState.value),
                    strokeWidth = stroke,
                    cap = StrokeCap.Square,
                )
                drawLine(
                    color = AppColor.outline,
                    start = Offset(halfWidth, refreshState.value),
                    end = Offset(size.width, statusState.value),
                    strokeWidth = stroke,
                    cap = StrokeCap.Square,
                )
            }
            else -> with(scope) {
                // This branch repeats the geometry of branch 0 and differs only in its StrokeCap.
                val halfWidth = size.width / 2
                drawLine(
                    color = AppColor.outline,
                    start = Offset(0f, statusState.value),
                    end = Offset(halfWidth, refreshState.value),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = AppColor.outline,
                    start = Offset(halfWidth, refreshState.value),
                    end = Offset(size.width, statusState.value),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}
