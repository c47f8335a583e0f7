package app.orders.route;

/**
 * Listener of a point picker's pin buttons: the route component that added the picker (RouteHolder).
 */
public interface RouteComponentHolder {
}
