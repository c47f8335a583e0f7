/*
 * Adapts a one-argument callback to OrderRouteComponent, where kind chooses the handler: 0 main
 * action, 1 location change, 2 network state, and any other value a clicked place.
 */
package app.orders.route

import app.core3.MainAction
import ua.com.soltetec.components.orders.create.route.OrderRouteComponent
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.NetworkState
import ua.com.soltetec.models.places.Place

class ComponentCallback(private val component: OrderRouteComponent, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Each branch casts its argument, so a value of the wrong type throws
                // ClassCastException.
                component.onMainAction(p1 as MainAction)
            }
            1 -> {
                component.onLocationChanged(p1 as CurrentLocation)
            }
            2 -> {
                component.onNetworkStateChanged(p1 as NetworkState)
            }
            else -> {
                component.onPlaceClicked(p1 as Place)
            }
        }
    }
}
