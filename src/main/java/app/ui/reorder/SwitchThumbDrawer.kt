/*
 * Draws a rounded track that fills the canvas, then a circular thumb centered vertically at the
 * animated x. Colors depend on the constructor's checked flag and on the pressed state, which is
 * read at draw time.
 */
package app.ui.reorder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class SwitchThumbDrawer(
    private val cornerRadius: Dp,
    private val thumbRadius: Dp,
    private val thumbOffset: androidx.compose.runtime.State<Float>,
    private val checked: Boolean,
    private val uncheckedTrackColor: Color,
    private val pressed: MutableState<Boolean>,
    private val pressedTrackColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val pressedThumbColor: Color,
    private val checkedThumbColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // A false checked picks the unchecked color whatever pressed holds. Only when checked is
        // true does pressed.value choose between the pressed and checked colors.
        val trackColor = when {
            !checked -> uncheckedTrackColor
            pressed.value -> pressedTrackColor
            else -> checkedTrackColor
        }
        with(drawScope) {
            val rr = cornerRadius.toPx()
            drawRoundRect(trackColor, cornerRadius = CornerRadius(rr, rr))
        }

        with(drawScope) {
            val thumbColor = when {
                !checked -> uncheckedThumbColor
                pressed.value -> pressedThumbColor
                else -> checkedThumbColor
            }
            val r = thumbRadius.toPx()
            val cy = size.height / 2
            // thumbOffset.value is the circle's center x in pixels.
            drawCircle(thumbColor, radius = r, center = Offset(thumbOffset.value, cy))
        }
    }
}
