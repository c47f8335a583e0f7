/*
 * Takes an OrderOptions value and passes it, with the captured component and AlertOut, to one of
 * two static tariff handlers on OrderWaitComponent. The handler's return value becomes the
 * function result.
 */
package app.ordersearch;

import kotlin.jvm.functions.Function1;

import alert.AlertOut;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.order.OrderOptions;

public final class OrderOptionsLambda implements Function1 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final OrderWaitComponent component;
    public final AlertOut alertOut;

    public OrderOptionsLambda(OrderWaitComponent component, AlertOut alertOut, int variant) {
        this.variant = variant;
        this.component = component;
        this.alertOut = alertOut;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        OrderWaitComponent orderWaitComponent = this.component;
        AlertOut alertOut = this.alertOut;
        // The cast has no check, so an argument that is not an OrderOptions fails with
        // ClassCastException.
        OrderOptions it = (OrderOptions) obj;
        // Variant 0 applies the tariff with invalidation, and any other value applies it from the
        // alert.
        switch (variant) {
            case 0:
                return OrderWaitComponent.applyTariffWithInvalidation(orderWaitComponent, alertOut, it);
            default:
                return OrderWaitComponent.applyTariffFromAlert(orderWaitComponent, alertOut, it);
        }
    }
}
