/*
 * Zero-argument callback that reports a payment method to onSelect, wrapping it in an event chosen
 * by kind. Kinds 0 to 3 send PaymentMethodSelected, while 4 and every other value send
 * PaymentMethodPicked. The return value of onSelect is dropped, and Unit is returned.
 */
package app.order.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import paymentmethods.PaymentMethodPicked;

import ua.com.soltetec.models.PaymentMethod;

public final class PaymentMethodAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final PaymentMethod method;

    public PaymentMethodAction(Function1 onSelect, PaymentMethod method, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        // Example: kind 2 gives onSelect(new PaymentMethodSelected(method)), and kind 7 falls to
        // default and gives PaymentMethodPicked, so an out-of-range kind never throws here.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(new PaymentMethodSelected(this.method));
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(new PaymentMethodSelected(this.method));
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(new PaymentMethodSelected(this.method));
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(new PaymentMethodSelected(this.method));
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(new PaymentMethodPicked(this.method));
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(new PaymentMethodPicked(this.method));
                return Unit.INSTANCE;
        }
    }
}
