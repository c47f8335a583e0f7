/*
 * Supplies a single shared ActionLambda instance with no members of its own.
 */
package app.payment.callbacks;

public final class NoPaymentOption extends ActionLambda {
    public static final NoPaymentOption INSTANCE = new NoPaymentOption();
}
