/*
 * Stateless PaymentAction subtype, shared through one static instance.
 */
package app.payment.details;

public final class Confirm extends PaymentAction {

	public static final Confirm instance = new Confirm();
}
