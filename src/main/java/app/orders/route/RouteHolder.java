/*
 * Holds an order route component, a place-pin state and a LatLon in three final fields set once by
 * the constructor, exposing them through RouteComponentHolder with no behavior of its own.
 */
package app.orders.route;

import app.map2.LatLon;
import ua.com.soltetec.components.orders.create.route.OrderRouteComponent;

public final class RouteHolder implements RouteComponentHolder {
    public final OrderRouteComponent routeComponent;
    public final MapPlacePin routeState;
    public final LatLon controller;

    public RouteHolder(OrderRouteComponent routeComponent, MapPlacePin routeState, LatLon controller) {
        this.routeComponent = routeComponent;
        this.routeState = routeState;
        this.controller = controller;
    }
}
