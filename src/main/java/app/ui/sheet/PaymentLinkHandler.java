/*
 * Dispatches to one of three static PaymentLinksComponent callbacks picked by classId. It passes
 * the bound component plus the single argument, cast to the type that callback takes.
 */
package app.ui.sheet;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.payment.PaymentLinksComponent;

public final class PaymentLinkHandler implements Function1 {
    public final int classId;
    public final PaymentLinksComponent component;

    public PaymentLinkHandler(PaymentLinksComponent paymentLinksComponent, int i) {
        this.classId = i;
        this.component = paymentLinksComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        PaymentLinksComponent paymentLinksComponent = this.component;
        // Ids 0 and 1 are fixed. Any other id, negative ones included, falls to the back-path
        // callback. An argument of the wrong type throws ClassCastException at the cast.
        switch (classId) {
            case 0:
                return PaymentLinksComponent.keepClickedState(paymentLinksComponent, (PaymentLinkOut) obj);
            case 1:
                return PaymentLinksComponent.buildPaymentState(paymentLinksComponent, (PaymentViewModel) obj);
            default:
                return PaymentLinksComponent.keepClickedStateOnBack(paymentLinksComponent, (PaymentLinkOut) obj);
        }
    }
}
