/*
 * Function1 that captures an OrderOptions and forwards its single argument to one of two
 * NewOrderComponent static helpers, chosen by variant.
 */
package app.neworder;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.models.order.OrderOptions;
import ua.com.soltetec.models.order.delivery.ContactInfo;

public final class ContactInfoDispatcher implements Function1 {

    public final OrderOptions options;
    public final int variant;

    public ContactInfoDispatcher(OrderOptions orderOptions, int variant) {
        this.options = orderOptions;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        OrderOptions options = this.options;
        // Variant 0 casts the argument to ContactInfo for applyContactInfo; any other value casts
        // it to OrderOptions for mergeOrderOptions, so a mismatched argument throws
        // ClassCastException.
        switch (i) {
            case 0:
                return NewOrderComponent.applyContactInfo(options, (ContactInfo) obj);
            default:
                return NewOrderComponent.mergeOrderOptions(options, (OrderOptions) obj);
        }
    }
}
