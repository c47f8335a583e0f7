/*
 * Binds one PaymentMethod to a one-argument reducer and picks the owner by selector. Selector 0
 * reduces a DonationUiState in DonationComponent, 1 reduces a selected PaymentMethod in
 * PaymentComponent, and any other value does so in OrderPaymentsComponent. The bound method is
 * passed first and the argument second, and the result is returned as is.
 */
package donation;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.donation.DonationComponent;
import ua.com.soltetec.components.menu.payment.PaymentComponent;
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent;
import ua.com.soltetec.models.PaymentMethod;

public final class PaymentMethodAction implements Function1 {
    public final int selector;
    public final PaymentMethod this$0;

    public PaymentMethodAction(PaymentMethod paymentMethod, int i) {
        this.selector = i;
        this.this$0 = paymentMethod;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Only this branch expects a screen state; the others expect a PaymentMethod, so
                // the argument type must follow the selector.
                DonationUiState donationUiState = (DonationUiState) obj;
                return DonationComponent.reducePaymentMethod(this.this$0, donationUiState);
            case 1:
                PaymentMethod paymentMethod = this.this$0;
                PaymentMethod selectedMethod = (PaymentMethod) obj;
                return PaymentComponent.reduceSelectedPaymentMethod(paymentMethod, selectedMethod);
            default:
                PaymentMethod orderPaymentMethod = this.this$0;
                PaymentMethod orderSelectedMethod = (PaymentMethod) obj;
                return OrderPaymentsComponent.reduceSelectedPaymentMethod(orderPaymentMethod, orderSelectedMethod);
        }
    }
}
