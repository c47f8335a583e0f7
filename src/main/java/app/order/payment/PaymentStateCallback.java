/*
 * One-argument callback that forwards its argument to PaymentComponent together with the captured
 * state: kind 0 routes to updateState, and any other kind routes to handleOut.
 */
package app.order.payment;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.payment.PaymentComponent;

public final class PaymentStateCallback implements Function1 {
    public final int kind;
    public final PaymentState state;

    public PaymentStateCallback(PaymentState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to the type its branch expects, so a PaymentState passed to a
        // non-zero kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return PaymentComponent.updateState(this.state, (PaymentState) p1);
            default:
                return PaymentComponent.handleOut(this.state, (PaymentComponentOut) p1);
        }
    }
}
