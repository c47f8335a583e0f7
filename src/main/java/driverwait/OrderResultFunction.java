/*
 * Captures a driver wait component and a kind number and acts as a two-argument function that
 * casts the first argument to ErrorResponse and forwards both, with the component, to one static
 * result handler.
 */
package driverwait;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.PaymentLinks;

// Routes a (response, result) pair to one of the driver wait component's handlers, picked by kind.
public final class OrderResultFunction implements Function2 {
    public final int kind;
    public final DriverWaitComponent component;

    public OrderResultFunction(DriverWaitComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    /**
     * The ErrorResponse cast runs before the switch, so a wrong type fails for every kind; the
     * result is cast to Order except for kind 2, which passes it uncast, and kind 5, which needs
     * PaymentLinks.
     */
    @Override
    public final Object invoke(Object action, Object result) {
        int kind = this.kind;
        DriverWaitComponent component = this.component;
        ErrorResponse errorResponse = (ErrorResponse) action;
        switch (kind) {
            case 0:
                return DriverWaitComponent.onOrderLoaded(component, errorResponse, (Order) result);
            case 1:
                return DriverWaitComponent.onOrderCancelled(component, errorResponse, (Order) result);
            case 2:
                return DriverWaitComponent.onCallResult(component, errorResponse, result);
            case 3:
                return DriverWaitComponent.onOrderCompleted(component, errorResponse, (Order) result);
            case 4:
                return DriverWaitComponent.onOrderShared(component, errorResponse, (Order) result);
            case 5:
                return DriverWaitComponent.onPaymentLinksLoaded(component, errorResponse, (PaymentLinks) result);
            // Kind 6 and any other value outside 0 to 5, negatives included, go to onOrderUpdated.
            default:
                return DriverWaitComponent.onOrderUpdated(component, errorResponse, (Order) result);
        }
    }
}
