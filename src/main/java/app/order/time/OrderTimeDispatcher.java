/*
 * Routes one argument to one of four OrderTimeComponent static lambdas chosen by classId, passing
 * the captured component first. Cases 0 and 2 and the default take an OrderTimeViewModel; case 1
 * takes an OrderTimeOut.
 */
package app.order.time;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.time.OrderTimeComponent;

public final class OrderTimeDispatcher implements Function1 {
    public final int classId;
    public final OrderTimeComponent component;

    public OrderTimeDispatcher(OrderTimeComponent orderTimeComponent, int i) {
        this.classId = i;
        this.component = orderTimeComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        OrderTimeComponent orderTimeComponent = this.component;
        // Any classId outside 0 to 2, negative values included, falls through to
        // processAction$lambda$11.
        switch (i) {
            case 0:
                return OrderTimeComponent.processAction$lambda$6(orderTimeComponent, (OrderTimeViewModel) obj);
            case 1:
                return OrderTimeComponent.processAction$lambda$7(orderTimeComponent, (OrderTimeOut) obj);
            case 2:
                return OrderTimeComponent.openList$lambda$9(orderTimeComponent, (OrderTimeViewModel) obj);
            default:
                return OrderTimeComponent.processAction$lambda$11(orderTimeComponent, (OrderTimeViewModel) obj);
        }
    }
}
