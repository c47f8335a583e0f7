/*
 * Sends an (ErrorResponse, Order) result pair to one of two static OrderWaitComponent handlers,
 * chosen by variant, and returns whatever that handler returns.
 */
package app.ordersearch;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.order.Order;

public final class OrderActionLambda implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final OrderWaitComponent component;

    public OrderActionLambda(OrderWaitComponent component, int variant) {
        this.variant = variant;
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        OrderWaitComponent orderWaitComponent = this.component;
        // Both arguments are cast without a check, so arguments of other types throw
        // ClassCastException before any handler runs.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        Order order = (Order) obj2;
        switch (i) {
            // 0 goes to the cancel handler, and every other value, negatives included, goes to the
            // retry handler.
            case 0:
                return OrderWaitComponent.onCancelOrderResult(orderWaitComponent, errorResponse, order);
            default:
                return OrderWaitComponent.onRetryOrderResult(orderWaitComponent, errorResponse, order);
        }
    }
}
