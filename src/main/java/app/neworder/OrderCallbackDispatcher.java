/*
 * Function1 that captures an Order and hands its argument, together with that Order, to one of
 * seven static helpers on NewOrderComponent or OrderWaitComponent, picked by variant.
 */
package app.neworder;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.OrderOptions;

public final class OrderCallbackDispatcher implements Function1 {

    public final Order order;
    public final int variant;

    public OrderCallbackDispatcher(Order order, int variant) {
        this.order = order;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Order order = this.order;
        // 0 takes a Set, 1 an Order, 2 and 5 an Order array, 3 and 4 an OrderOptions; any other
        // variant goes to cancelOrderCopyArray with an Order array. The argument must fit the
        // chosen case or the cast throws ClassCastException.
        switch (i) {
            case 0:
                return NewOrderComponent.updateOrderSet(order, (Set) obj);
            case 1:
                return NewOrderComponent.mergeOrder(order, (Order) obj);
            case 2:
                return NewOrderComponent.updateOrderCopyArray(order, (Order[]) obj);
            case 3:
                return OrderWaitComponent.takeOrderOptionsFrom(order, (OrderOptions) obj);
            case 4:
                return OrderWaitComponent.takeOrderOptions(order, (OrderOptions) obj);
            case 5:
                return OrderWaitComponent.retryOrderCopyArray(order, (Order[]) obj);
            default:
                return OrderWaitComponent.cancelOrderCopyArray(order, (Order[]) obj);
        }
    }
}
