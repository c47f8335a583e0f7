/*
 * Supplies a single shared ActionLambda instance with no members of its own.
 */
package app.payment.callbacks;

public final class DefaultPaymentOption extends ActionLambda {
    public static final DefaultPaymentOption INSTANCE = new DefaultPaymentOption();
}
