/*
 * Routes a channel value to DriverOnMapComponent: kind 0 casts it to DriverLocation for
 * onDriverLocationChanged, and any other kind casts it to MainAction for onMainAction.
 */
package app.driverlocation

import app.core3.DriverLocation
import app.core3.MainAction
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent

class DriverOnMapLocationReference(
    private val component: DriverOnMapComponent,
    val kind:Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> component.onDriverLocationChanged(p1 as DriverLocation)
            else -> component.onMainAction(p1 as MainAction)
        }
    }
}
