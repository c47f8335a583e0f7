/*
 * Maps a Route for OrderRouteComponent, where kind chooses the work. Kind 0 hands the route to the
 * component's onAttachedRoute; any other value returns setPlaces called with a fresh list of each
 * picked entry's place, in picked order.
 */
package app.orders.route

import ua.com.soltetec.components.orders.create.route.OrderRouteComponent
import ua.com.soltetec.models.places.Route

class RoutePlacesMapper(private val owner: OrderRouteComponent, private val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                return OrderRouteComponent.onAttachedRoute(owner, p1 as Route)
            }
            1 -> {
                val route = p1 as Route
                return route.setPlaces(owner.pickedPlaces.map { it.place }.toMutableList())
            }
            else -> {
                val route2 = p1 as Route
                return route2.setPlaces(owner.pickedPlaces.map { it.place }.toMutableList())
            }
        }
    }
}
