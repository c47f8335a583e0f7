/*
 * Function1 holding an OrderOptionsOut that passes an incoming OrderOptions, with that holder, to
 * a NewOrderComponent or an OrderWaitComponent helper depending on variant.
 */
package app.neworder;

import kotlin.jvm.functions.Function1;

import app.orderoptions.OrderOptionsOut;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.order.OrderOptions;

public final class OrderOptionsDispatcher implements Function1 {

    public final OrderOptionsOut out;
    public final int variant;

    public OrderOptionsDispatcher(OrderOptionsOut orderOptionsOut, int variant) {
        this.out = orderOptionsOut;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        OrderOptionsOut out = this.out;
        // The cast happens before the switch, so every variant requires an OrderOptions argument.
        OrderOptions orderOptions = (OrderOptions) obj;
        // Variant 0 calls applyOptionsOut; any other value calls applySelectedOption.
        switch (i) {
            case 0:
                return NewOrderComponent.applyOptionsOut(out, orderOptions);
            default:
                return OrderWaitComponent.applySelectedOption(out, orderOptions);
        }
    }
}
