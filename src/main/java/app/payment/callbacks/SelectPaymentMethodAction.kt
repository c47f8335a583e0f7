/*
 * An action carrying the PaymentItem that was chosen, passed as an ActionLambda.
 */
package app.payment.callbacks

data class SelectPaymentMethodAction(val paymentMethod: PaymentItem) : ActionLambda() {
    override fun toString(): String = "SelectPaymentMethod(paymentMethod=$paymentMethod)"
}
