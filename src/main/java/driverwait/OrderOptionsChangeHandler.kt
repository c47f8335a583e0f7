/*
 * Forwards each change of order options to the DriverWaitComponent's onOrderOptionsChanged,
 * passing the old value first and the new value second.
 */
package driverwait

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.models.order.OrderOptions

class OrderOptionsChangeHandler(private val component: DriverWaitComponent) : Function2<OrderOptions, OrderOptions, Unit> {
    override fun invoke(old: OrderOptions, new: OrderOptions) {
        component.onOrderOptionsChanged(old, new)
    }

}
