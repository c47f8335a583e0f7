/*
 * Routes a click on the check screen by kind: kind 0 collapses an expanded bottom sheet or
 * otherwise opens the drawer, kinds 1 to 3 hand the view's result channel a mapping callback, and
 * any other kind dismisses the tooltip.
 */
package app.check

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.layout.Analytics
import app.mvi.Channel2
import ua.com.soltetec.components.orders.accepted.check.CheckView

class CheckClickListener(val view: CheckView, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A null behavior makes this comparison false, so the drawer opens and the menu
                // event is tracked.
                if (view.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    view.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    view.onActionsListener?.openDrawer()
                    Analytics.trackMenuOpened()
                }
            }
            // CheckFunction kind 9 returns a ViewResult wrapping DefaultEvent, while kind 10 below
            // wraps OnPayToDriverCard.
            1 -> (view.chanViewResult as Channel2<Any>).update(CheckFunction(9))
            2 -> (view.chanViewResult as Channel2<Any>).update(CheckEventMapper(view, 0))
            3 -> (view.chanViewResult as Channel2<Any>).update(CheckFunction(10))
            else -> view.tooltip?.dismiss()
        }
    }
}
