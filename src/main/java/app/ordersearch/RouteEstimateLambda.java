/*
 * Holds an OrderWaitComponent and an Estimate. When invoked, it passes them with the argument to
 * one of two static OrderWaitComponent copy helpers. The constructor used decides which helper
 * runs, since each constructor sets variant itself.
 */
package app.ordersearch;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.Estimate;
import ua.com.soltetec.models.places.Route;

public final class RouteEstimateLambda implements Function1 {
    // Selects which of the merged lambda bodies runs; fixed by the constructor used
    public final int variant;
    public final OrderWaitComponent component;
    public final Estimate estimate;

    /**
     * The component-first argument order sets variant 0, so invoke expects a Route argument.
     */
    public RouteEstimateLambda(OrderWaitComponent component, Estimate estimate) {
        variant = 0;
        this.component = component;
        this.estimate = estimate;
    }

    /**
     * The estimate-first argument order sets variant 1, so invoke expects an Estimate argument.
     */
    public RouteEstimateLambda(Estimate estimate, OrderWaitComponent component) {
        variant = 1;
        this.estimate = estimate;
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Estimate estimate = this.estimate;
        OrderWaitComponent orderWaitComponent = this.component;
        switch (i) {
            case 0:
                return OrderWaitComponent.copyRouteFromEstimate(orderWaitComponent, estimate, (Route) obj);
            default:
                return OrderWaitComponent.copyEstimateWithOrderId(estimate, orderWaitComponent, (Estimate) obj);
        }
    }
}
