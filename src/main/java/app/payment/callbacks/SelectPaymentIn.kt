/*
 * Creation input for the select-payment component, cast in SelectPaymentFactory: the current
 * selection (may be null), the available methods and the excluded payment types.
 */
package app.payment.callbacks

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.order.PaymentType

data class SelectPaymentIn(
    val selectedPaymentMethod: PaymentMethod?,
    val paymentMethods: PaymentMethods,
    val notAllowedTypes: List<PaymentType>
) {
    override fun toString(): String =
        "In(selectedPaymentMethod=$selectedPaymentMethod, paymentMethods=$paymentMethods, notAllowedTypes=$notAllowedTypes)"
}
