/*
 * Captures one route and a kind number and serves as a one-argument function handing the route and
 * the cast argument to a static reducer on DriverWaitComponent, NewOrderComponent or
 * PlacesEditorComponent.
 */
package driverwait;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent;
import ua.com.soltetec.models.order.OrderOptions;
import ua.com.soltetec.models.places.Route;

// Applies a captured route to the argument through one of several component reducers, picked by kind.
public final class RouteFunction implements Function1 {
    public final int kind;
    public final Route route;

    public RouteFunction(Route route, int kind) {
        this.kind = kind;
        this.route = route;
    }

    /**
     * Kinds 2 and 3 expect OrderOptions and the rest a Route; a mismatch throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Route route = this.route;
        switch (kind) {
            case 0:
                return DriverWaitComponent.mergeRoute(route, (Route) value);
            case 1:
                return NewOrderComponent.updateRoute(route, (Route) value);
            case 2:
                return NewOrderComponent.updateOptionsForRoute(route, (OrderOptions) value);
            case 3:
                return NewOrderComponent.resetOptionsForRoute(route, (OrderOptions) value);
            // Kind 4 and every unlisted value, negatives included, reach
            // PlacesEditorComponent.replaceRoute.
            default:
                return PlacesEditorComponent.replaceRoute(route, (Route) value);
        }
    }
}
