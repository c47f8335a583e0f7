/*
 * Passes the order form's bottom sheet slide offsets and state changes on to the NewOrderView it
 * holds. Both callbacks first check whether a places editor is open. While it is, slides are
 * ignored and state changes only hide the expanded toolbar and reset scrolling. Otherwise, state
 * changes schedule tooltips and keep the expanded toolbar's visibility and the view's
 * drawerPending flag in step with dragging, so that a drag which ends expanded can be logged.
 */
package app.neworder

import analytics.AnalyticsTracker
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.create.NewOrderView

class BottomSheetStateCallback(
    @JvmField val newOrderView: NewOrderView
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Slide offsets reach the view only when no places editor is open, so moving the sheet
        // over the editor leaves the form's layout alone.
        if (newOrderView.placesEditor == null) {
            newOrderView.applySlideOffset(slideOffset)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newOrderView.placesEditor != null) {
            // While the editor is open the background is hidden in every state.
            NewOrderView.getBindingOf(newOrderView).expandedToolbar.container.setVisibility(View.GONE)
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Collapsing while the editor is open also returns the scroll view to its top-left
                // position (0, 0).
                NewOrderView.getBindingOf(newOrderView).scrollView.scrollTo(0, 0)
            }
        } else {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // Each flag is checked on its own, so one expansion can queue several tooltips
                // when several flags are set.
                if (newOrderView.tooltipsState.canShowPriceTooltip) {
                    newOrderView.schedulePriceTooltip()
                }
                if (newOrderView.tooltipsState.canShowPaymentMethodTooltip) {
                    newOrderView.schedulePaymentTooltip()
                }
                if (newOrderView.tooltipsState.canShowOptionsTooltip) {
                    newOrderView.scheduleOptionsTooltip()
                }
                if (newOrderView.tooltipsState.canShowTimeTooltip) {
                    newOrderView.scheduleTimeTooltip()
                }
                if (newOrderView.tooltipsState.canShowTemplateTooltip) {
                    newOrderView.scheduleToolbarTooltip()
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Only the from-place and tariff tooltips belong to the collapsed state; other
                // states schedule no tooltips.
                if (newOrderView.tooltipsState.canShowMyAddressesDescription) {
                    newOrderView.scheduleFromPlaceTooltip()
                }
                if (newOrderView.tooltipsState.canShowTariffFeatureDescription) {
                    newOrderView.scheduleTariffTooltip()
                }
            }
            // Only dragging, expanded and collapsed are handled below. Settling or any other state
            // leaves toolbar visibility and drawerPending as they were. So dragging, then
            // settling, then expanded still reaches the expanded branch with drawerPending true.
            if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        NewOrderView.getBindingOf(newOrderView).expandedToolbar.container.setVisibility(View.GONE)
                        // Collapsing clears the flag, so a drag that ends collapsed is never
                        // counted as a swipe.
                        newOrderView.drawerPending = false
                    }
                } else {
                    NewOrderView.getBindingOf(newOrderView).expandedToolbar.container.setVisibility(View.VISIBLE)
                    // an expansion that follows a drag counts as a swipe
                    if (newOrderView.drawerPending) {
                        AnalyticsTracker.logEvent(
                            "main_continue_click",
                            AnalyticsTracker.buildBundle("action" to "swipe"),
                            "MainScreenAnalytics"
                        )
                    }
                    // Cleared after every expansion, so a later expansion with no new drag before
                    // it is not logged.
                    newOrderView.drawerPending = false
                }
            } else {
                NewOrderView.getBindingOf(newOrderView).expandedToolbar.container.setVisibility(View.VISIBLE)
                // The toolbar appears as soon as a drag starts, before the sheet knows where it
                // will settle.
                newOrderView.drawerPending = true
            }
        }
    }
}
