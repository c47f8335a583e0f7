/*
 * Applies one change per call to a single ShadowHoleView, chosen by index: branch 0 fits the hole
 * to the button passed in, and the others set a paint's alpha. Each branch invalidates so the
 * overlay redraws, and every call returns Unit.
 */
package app.neworder

import ua.com.soltetec.ui.kit.AppButton
import app.widgets.ShadowHoleView

/** Updates the loyalty overlay; [index] selects position, shadow alpha or border alpha. */
class OverlayViewHandler(
    @JvmField val overlayView: ShadowHoleView,
    @JvmField val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> {
                val btnLoyaltyProgram = p0 as AppButton
                // Same fitting as the loyalty click branch, but without resetting layout params or
                // adding the view.
                overlayView.setTranslationByView(btnLoyaltyProgram)
                val width = btnLoyaltyProgram.width.toFloat()
                val height = btnLoyaltyProgram.height.toFloat()
                overlayView.diameter = width
                overlayView.holeHeight = height
                overlayView.requestLayout()
                overlayView.invalidate()
                Unit
            }
            1 -> {
                val alpha = p0 as Float
                // toInt truncates, so 127.9f becomes alpha 127. Paint alpha runs from 0 to 255.
                overlayView.shadowPaint.setAlpha(alpha.toInt())
                overlayView.invalidate()
                Unit
            }
            else -> {
                val alpha = p0 as Float
                overlayView.borderPaint.setAlpha(alpha.toInt())
                overlayView.invalidate()
                Unit
            }
        }
    }
}
