/*
 * Forwards the two Order values from the active-order channel to
 * DriverOnMapComponent.onActiveOrderChanged, unchanged and in the same order.
 */
package app.driverlocation

import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent
import ua.com.soltetec.models.order.Order

class DriverOnMapOrderReference(
    private val component: DriverOnMapComponent
) : (Order, Order) -> Unit {
    override fun invoke(p1: Order, p2: Order) = component.onActiveOrderChanged(p1, p2)
}
