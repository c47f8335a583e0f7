/*
 * Stateless PaymentAction subtype, reused through its single shared instance.
 */
package app.payment.details;

public final class Retry extends PaymentAction {

	public static final Retry instance = new Retry();
}
