/*
 * Function2 bound to a NewOrderComponent that forwards an ErrorResponse and a second value to one
 * of two NewOrderComponent static handlers, chosen by variant.
 */
package app.neworder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.GooglePayPaymentData;
import app.mvi.ErrorResponse;

import ua.com.soltetec.components.orders.create.NewOrderComponent;

public final class OrderCallbackPairDispatcher implements Function2 {

    public final NewOrderComponent newOrderComponent;
    public final int variant;

    public OrderCallbackPairDispatcher(NewOrderComponent newOrderComponent, int variant) {
        this.newOrderComponent = newOrderComponent;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        int i = this.variant;
        NewOrderComponent newOrderComponent = this.newOrderComponent;
        // The first argument is cast before the switch, so both variants require an ErrorResponse
        // there.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // Variant 0 expects GooglePayPaymentData as the second argument; any other value expects
        // Unit.
        switch (i) {
            case 0:
                return NewOrderComponent.handleGooglePayData(newOrderComponent, errorResponse, (GooglePayPaymentData) value);
            default:
                return NewOrderComponent.handleUnitResponse(newOrderComponent, errorResponse, (Unit) value);
        }
    }
}
