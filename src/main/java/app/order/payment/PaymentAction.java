/*
 * Empty abstract base for payment events; declares no fields or methods.
 */
package app.order.payment;

public abstract class PaymentAction {
}
