/*
 * An action naming the method the user picked to switch to.
 */
package obsaren

import ua.com.soltetec.models.PaymentMethod

data class SelectPaymentMethod(
    val paymentMethod: PaymentMethod,
) : ViewAction()
