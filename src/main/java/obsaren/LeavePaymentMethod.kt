/*
 * An action that keeps the current payment method instead of switching.
 */
package obsaren

import ua.com.soltetec.models.PaymentMethod

data class LeavePaymentMethod(
    val paymentMethod: PaymentMethod,
) : ViewAction()
