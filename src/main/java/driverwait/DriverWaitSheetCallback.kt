/*
 * Connects bottom sheet movement to a DriverWaitView. On collapse, it shows each tooltip whose
 * pending description flag is set, which can be up to four. On expansion, it may show the route
 * tooltip. Slide offsets are forwarded only while no description is open.
 */
package driverwait

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.accepted.DriverWaitView

class DriverWaitSheetCallback(val view: DriverWaitView) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                if (view.pendingDescriptions.canShowNewOrderDescription) {
                    view.showMenuTooltip()
                }
                if (view.pendingDescriptions.canShowOrderParametersDescription) {
                    view.showPayTooltip()
                }
                if (view.pendingDescriptions.canShowChangeDriverDescription) {
                    view.showOptionsTooltip()
                }
                if (view.pendingDescriptions.canShowChatDescription) {
                    view.showChatTooltip()
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (view.pendingDescriptions.canShowEditOrderRouteDescription) {
                    view.showPlaceTooltip()
                }
            }
        }
        // This check runs after the tooltip calls above, so it sees shownDescription as they leave
        // it. When a description is open, collapsing scrolls the content back to the top.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED && view.shownDescription != null) { // a description is shown
            DriverWaitView.getBinding(view).scrollView.scrollTo(0, 0)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Slide handling in the view is suspended while a description is open.
        if (view.shownDescription == null) { // no description is shown
            view.onSlide(slideOffset)
        }
    }
}
