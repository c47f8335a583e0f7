package app.payment.callbacks

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods

data class SelectPaymentIn(
    val selectedPaymentMethod: PaymentMethod?,
    val paymentMethods: PaymentMethods,
    val notAllowedTypes: List<String>
) {
    /**
     * Overrides the generated toString to print the short prefix "In".
     */
    override fun toString(): String =
        "In(selectedPaymentMethod=$selectedPaymentMethod, paymentMethods=$paymentMethods, notAllowedTypes=$notAllowedTypes)"
}
