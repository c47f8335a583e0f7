/*
 * The alert's result. With no choice made, the selected method is PaymentMethod.EMPTY.
 */
package obsaren

import ua.com.soltetec.models.PaymentMethod

data class PaymentAlertOutput(
    val selectedPaymentMethod: PaymentMethod = PaymentMethod.EMPTY
)
