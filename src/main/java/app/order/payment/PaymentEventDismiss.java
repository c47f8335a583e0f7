/*
 * Field-less PaymentComponentOut, not a PaymentAction, shared through its static INSTANCE.
 */
package app.order.payment;

public final class PaymentEventDismiss extends PaymentComponentOut {
    public static final PaymentEventDismiss INSTANCE = new PaymentEventDismiss();
}
