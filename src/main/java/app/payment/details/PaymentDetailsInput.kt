/*
 * Carries the payment method that a details screen starts from.
 */
package app.payment.details

import ua.com.soltetec.models.PaymentMethod

data class PaymentDetailsInput(@JvmField var paymentMethod: PaymentMethod) {
    override fun toString(): String = "In(paymentMethod=$paymentMethod)"
}
