package app.layout

import android.view.ViewTreeObserver
import app.orders.share.PassengersCountViewBinder
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView
import ua.com.soltetec.ui.kit.AppBar

/**
 * One global layout listener for several views; kind picks what runs on each layout pass.
 */
class GlobalLayoutListener(
    private val target: Any,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            // The app bar's XML children are laid out after its init, so the lock is applied
            // again to the scrolling child found now.
            11 -> (target as AppBar).setLocked(target.getLocked())
            // The passengers sheet's negative button and outside dismiss it, once cancelable is set.
            7 -> PassengersCountViewBinder(target as AlertPassengersCountView, 3).invoke()
        }
    }
}
