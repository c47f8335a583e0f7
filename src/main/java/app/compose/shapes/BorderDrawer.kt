/*
 * Draws a tooltip highlight around a border centred in the draw area. It first fills an outer
 * rounded rectangle grown beyond the border, then paints the border-sized rounded rectangle with
 * borderPaint and innerPaint on top. All the shapes share the corner radius from the view model's
 * options and are drawn into one saved layer. Both fill alphas follow alphaState, which is read on
 * each draw.
 */
package app.compose.shapes

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class BorderDrawer(
    private val outerPaint: Paint,
    private val innerPaint: Paint,
    private val alphaState: State<Number>,
    private val borderPaint: Paint,
    private val viewModel: ViewModel2,
    private val arrowOffset: Float,
    private val strokeInset: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val alphaValue = alphaState.value.toInt()
        // The outer alpha is scaled to at most 80/255 of the state value. A state of 255 gives
        // 255*80 = 20400, /255 = 80, /255 ≈ 0.31, while innerPaint gets 1.0. The product is an Int
        // before the float division.
        outerPaint.alpha = alphaValue * 80 / 255f / 255f
        innerPaint.alpha = alphaState.value.toFloat() / 255f
        val canvas = drawScope.drawContext.canvas
        val centerX = drawScope.size.width / 2
        val centerY = drawScope.size.height / 2
        val outerPath = Path()
        // Options must be set before drawing; a null value throws here.
        val options = viewModel.options!!
        val halfWidth = options.borderSize.width / 2
        val arrow = arrowOffset
        val inset = strokeInset
        // Each side of the outer rectangle lies arrowOffset minus strokeInset beyond the border.
        // For a 100×40 border centred at (50, 50), with arrow 6 and inset 2, it spans left -4, top
        // 26, right 104, bottom 74.
        val top = centerY - ((options.borderSize.height / 2) + arrow - inset)
        val right = ((halfWidth + arrow) - inset) + centerX
        val bottom = ((options.borderSize.height / 2) + arrow) - inset + centerY
        val outerRect = Rect(centerX - ((halfWidth + arrow) - inset), top, right, bottom)
        val radius = options.borderRadiusPx
        outerPath.addRoundRect(RoundRect(outerRect, radius, radius))
        
        val innerPath = Path()
        val innerRect = Rect(
            centerX - (options.borderSize.width / 2),
            centerY - (options.borderSize.height / 2),
            (options.borderSize.width / 2) + centerX,
            (options.borderSize.height / 2) + centerY
        )
        innerPath.addRoundRect(RoundRect(innerRect, radius, radius))
        
        // The paths are drawn into an offscreen layer covering the whole draw area, so the inner
        // fills combine with the outer fill before the layer is composited on restore.
        canvas.saveLayer(drawScope.size.toRect(), Paint())
        canvas.drawPath(outerPath, outerPaint)
        canvas.drawPath(innerPath, borderPaint)
        canvas.drawPath(innerPath, innerPaint)
        canvas.restore()
    }
}
