/*
 * Field-less payment action with no behaviour, used through its shared INSTANCE.
 */
package app.order.payment;

public final class PaymentEventSubmit extends PaymentAction {
    public static final PaymentEventSubmit INSTANCE = new PaymentEventSubmit();
}
