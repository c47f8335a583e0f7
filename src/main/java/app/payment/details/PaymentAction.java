package app.payment.details;

/**
 * Action of the payment details view: {@link Confirm}, {@link Decline}, {@link Retry} or
 * {@link Dismiss}.
 */
public abstract class PaymentAction {
}
