/*
 * Puts the order screen back in its unlocked state. Both swipe rows close without animation and
 * accept drags again, the bottom sheet lock follows isLocked, and any pending swap is sent.
 */
package app.neworder

import android.view.View
import com.chauthai.swipereveallayout.SwipeRevealLayout
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior

class UnlockOrderViewAction(
    val forwardSwipeLayout: SwipeRevealLayout,
    val backwardSwipeLayout: SwipeRevealLayout,
    val orderView: NewOrderView,
) {
    fun resetSwipeAndSheet() {
        forwardSwipeLayout.close(false)
        backwardSwipeLayout.close(false)
        forwardSwipeLayout.setLockDrag(false)
        backwardSwipeLayout.setLockDrag(false)
        with(orderView) {
            (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = isLocked
            // Both flags are cleared after the event is sent, so repeated calls send
            // SwapPlacesEvent only once per pending change.
            if (pendingLayout || wasExpanded) {
                chanViewAction.update { SwapPlacesEvent.INSTANCE }
                pendingLayout = false
                wasExpanded = false
            }
        }
    }
}
