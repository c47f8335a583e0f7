/*
 * Forwards a pair of routes, in the order received, to the component's onRouteChanged; the factory
 * installs it as the route channel observer.
 */
package app.orders.route

import ua.com.soltetec.components.orders.create.route.OrderRouteComponent
import ua.com.soltetec.models.places.Route

class RouteChangeCallback(private val component: OrderRouteComponent) : (Route, Route) -> Unit {
    override fun invoke(p1: Route, route: Route) {
        val route2 = route
        component.onRouteChanged(p1, route2)
    }
}
