/*
 * Field-less payment action, reached only through its static INSTANCE.
 */
package app.order.payment;

public final class PaymentEventClear extends PaymentAction {
    public static final PaymentEventClear INSTANCE = new PaymentEventClear();
}
