/*
 * Adapts one of two component callbacks to a Kotlin Function1. Kind 0 casts the argument to
 * OrderOptions and calls NewOrderComponent.applyOrderOptions with the stored host. Any other kind
 * casts it to OrderOptionsViewModel and calls OrderOptionsComponent.applyIxdaLin. The callback's
 * result is returned as is, and an argument of the wrong type fails the cast.
 */
package app.neworder;

import kotlin.jvm.functions.Function1;

import app.orderoptions.OrderOptionsViewModel;
import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent;
import ua.com.soltetec.models.order.OrderOptions;

/** Forwards a selected value to the component callback chosen by {@code kind}. */
public final class OrderOptionsAction implements Function1 {
    public final int kind;
    public final Object host;

    public OrderOptionsAction(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                return NewOrderComponent.applyOrderOptions(host, (OrderOptions) o);
            default:
                return OrderOptionsComponent.applyIxdaLin(host, (OrderOptionsViewModel) o);
        }
    }
}
