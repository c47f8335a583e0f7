/*
 * Passes an ErrorResponse and a typed result to one of three static CheckComponent handlers for a
 * fixed receiver. Kind chooses the handler and the type the second argument is cast to.
 */
package app.check;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;

import ua.com.soltetec.components.orders.accepted.check.CheckComponent;
import ua.com.soltetec.models.Payment;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.PaymentLinks;

public final class CheckComponentTwoArgFunction implements Function2 {
    public final int kind;
    public final CheckComponent receiver;

    public CheckComponentTwoArgFunction(CheckComponent checkComponent, int i) {
        this.kind = i;
        this.receiver = checkComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CheckComponent checkComponent = this.receiver;
        // The first argument is cast before the switch, so for every kind it must be an
        // ErrorResponse or null, while the second argument's type depends on kind.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        switch (i) {
            case 0:
                PaymentLinks paymentLinks = (PaymentLinks) obj2;
                return CheckComponent.handlePaymentLinksResult(checkComponent, errorResponse, paymentLinks);
            case 1:
                Order order = (Order) obj2;
                return CheckComponent.handleOrderUpdate(checkComponent, errorResponse, order);
            // Any kind other than 0 or 1 treats the second argument as a Payment.
            default:
                Payment payment = (Payment) obj2;
                return CheckComponent.handlePaymentMethods(checkComponent, errorResponse, payment);
        }
    }
}
