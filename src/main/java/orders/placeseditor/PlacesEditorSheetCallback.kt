/*
 * Bottom-sheet callback for the places editor. It mirrors the sheet's state and slide position
 * onto the host view that contains it, but only while the editor has an actions listener. It fades
 * the editor out as the sheet is dragged below its collapsed height, hides the sheet once it is
 * nearly transparent, and sends BackAction when the sheet becomes hidden. Every slide position
 * also drives the arrow animation.
 */
package orders.placeseditor

import android.view.View
import app.mvi.Channel2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView

class PlacesEditorSheetCallback(private val view: PlacesEditorView) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int
    ) {
        val listener = this.view.actionsListener
        if(listener != null) {
            // The host is the view that added the editor: a DriverWaitView or a NewOrderView.
            val host = view.parent
            when(host) {
                is DriverWaitView -> {
                    val driverWaitView = host
                    // When the user starts dragging the editor, the host collapses. Expanded and
                    // collapsed states are copied to the host, and all other states are ignored.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        (driverWaitView as DriverWaitView).setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        (driverWaitView as DriverWaitView).setBehaviorState(newState)
                    }
                }
                is NewOrderView -> {
                    val newOrderView = host
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        (newOrderView as NewOrderView).setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        (newOrderView as NewOrderView).setBehaviorState(newState)
                    }
                }
            }
        }
        // Checked whether or not a listener is set, so hiding the sheet always sends BackAction.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            (view.chanViewAction as Channel2<ViewAction>).update { BackAction }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets below 0 mean the sheet is between collapsed and hidden. The fade is
        // (1+offset)^10, so -0.2 gives about 0.107 and -0.25 gives about 0.056.
        val pow = Math.pow((1 + slideOffset).toDouble(), 10.0).toFloat()
        if (slideOffset <= 0.0f && this.view.alpha > 0.1) {
            this.view.alpha = pow
        } else if (slideOffset <= 0.0f && this.view.alpha <= 0.1) {
            this.view.setBehaviorState(BottomSheetBehavior.STATE_HIDDEN)
        } else if (this.view.alpha != 1.0f) {
            this.view.alpha = 1.0f
        }
        val listener = this.view.actionsListener
        if(listener != null) {
            val host = view.parent
            when(host) {
                is DriverWaitView -> {
                    // The host only receives offsets at or above collapsed height; the fade range
                    // is not forwarded.
                    if(slideOffset >= 0.0f) {
                        host.onSlide(slideOffset)
                    }
                }
                is NewOrderView -> {
                    if(slideOffset >= 0.0f) {
                        host.applySlideOffset(slideOffset)
                    }
                }
            }
        }
        this.view.updateArrowAnimation(slideOffset)
    }
}
