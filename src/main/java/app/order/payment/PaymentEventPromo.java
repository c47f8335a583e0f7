/*
 * Field-less payment action; holders compare the shared INSTANCE by reference.
 */
package app.order.payment;

public final class PaymentEventPromo extends PaymentAction {
    public static final PaymentEventPromo INSTANCE = new PaymentEventPromo();
}
