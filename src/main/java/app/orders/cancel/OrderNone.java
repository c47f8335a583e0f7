/*
 * Stateless marker type that exposes one shared instance in INSTANCE.
 */
package app.orders.cancel;

public final class OrderNone {
    public static final OrderNone INSTANCE = new OrderNone();
}
