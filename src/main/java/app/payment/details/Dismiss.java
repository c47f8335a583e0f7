/*
 * PaymentAction subtype with no state, exposed as one shared instance.
 */
package app.payment.details;

public final class Dismiss extends PaymentAction {

	public static final Dismiss instance = new Dismiss();
}
