/*
 * Start arguments for the route component: the mode, editor by default, and an optional route.
 */
package app.orders.route

import ua.com.soltetec.models.places.Route

data class RouteInput(val mode: OrderMode = OrderMode.EDITOR, val route: Route? = null) {
    override fun toString(): String {
        return "Input(mode=" + mode + ", route=" + route + ')'
    }
}
