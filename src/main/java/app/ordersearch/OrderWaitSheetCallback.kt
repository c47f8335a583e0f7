/*
 * Relays bottom sheet events to the wait view: each slide offset goes to onSlideOffset and each
 * new state to applyBehaviorState.
 */
package app.ordersearch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.search.OrderWaitView

class OrderWaitSheetCallback(
    val waitView: OrderWaitView
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(v: View, offset: Float) {
        waitView.onSlideOffset(offset)
    }

    override fun onStateChanged(v: View, newState: Int) {
        waitView.applyBehaviorState(newState)
    }
}
