/*
 * Select-payment output: an optional updated method list and an optional chosen method. Both may
 * be null.
 */
package app.payment.callbacks

import ua.com.soltetec.models.PaymentMethod

data class SelectPaymentOut(
    val updatedPaymentMethods: List<PaymentMethod>?,
    val selectedPaymentMethod: PaymentMethod?
) {
    override fun toString(): String =
        "Out(updatedPaymentMethods=$updatedPaymentMethods, selectedPaymentMethod=$selectedPaymentMethod)"
}
