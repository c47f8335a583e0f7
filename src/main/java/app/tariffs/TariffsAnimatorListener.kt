/*
 * Shows the tariffs view's animationOverlay when an arrow animation starts and hides it when the
 * animation ends or is cancelled. The overlay therefore covers the list only while a row's arrow
 * is turning. The status value is stored, but every callback does the same thing for 0 and for any
 * other value, and repeats do nothing.
 */
package app.tariffs

import android.animation.Animator
import android.view.View
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsView

// status is 0 while expanding and 1 while collapsing
class TariffsAnimatorListener(
    private val view: OrderTariffsView,
    private val status: Int,
) : Animator.AnimatorListener {

    /**
     * Hiding on cancel keeps the overlay from staying visible after an interrupted animation.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (status) {
            0 -> view.binding.animationOverlay.visibility = View.GONE
            else -> view.binding.animationOverlay.visibility = View.GONE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (status) {
            0 -> view.binding.animationOverlay.visibility = View.GONE
            else -> view.binding.animationOverlay.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (status) {
            0 -> return
            else -> return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (status) {
            0 -> view.binding.animationOverlay.visibility = View.VISIBLE
            else -> view.binding.animationOverlay.visibility = View.VISIBLE
        }
    }
}
