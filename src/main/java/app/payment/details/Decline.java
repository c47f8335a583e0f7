/*
 * Stateless PaymentAction subtype reached through a single shared instance.
 */
package app.payment.details;

public final class Decline extends PaymentAction {

	public static final Decline instance = new Decline();
}
