/*
 * Adapts a receiver and an fn code into a Function1 that returns Unit. Codes 0 and 1 treat the
 * receiver as a DriverWaitView; any other code treats it as a DriverWaitComponent taking a
 * DriverWaitEvent.
 */
package driverwait

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitView

class DriverWaitRefFunction(private val receiver: Any, val fn: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (fn) {
            0 -> { // ids of orders to notify about
                val view = receiver as DriverWaitView
                // The flag is true when the set holds at least one id. The badge is refreshed
                // right after, so it reflects the new flag.
                view.ordersChanged = !(p1 as Set<*>).isEmpty()
                view.updateOrdersChangedBadge()
            }
            1 -> (receiver as DriverWaitView).setNavBarPadding(p1 as Unit)
            else -> (receiver as DriverWaitComponent).onViewAction(p1 as DriverWaitEvent)
        }
    }

}
