/*
 * Field-less payment action, used through its shared static INSTANCE.
 */
package app.order.payment;

public final class PaymentEventBonus extends PaymentAction {
    public static final PaymentEventBonus INSTANCE = new PaymentEventBonus();
}
