/*
 * Decides whether to offer alternatives. It checks the selected method's type first, and only then
 * scans the available list, returning at the first match.
 */
package obsaren

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.PaymentType

object PaymentMethodRules {

    // True when Google Pay or a card is selected while cash or card-to-driver payment is available
    @JvmStatic
    fun needsAlternativePayment(selectedPaymentMethod: PaymentMethod, availablePaymentMethods: List<PaymentMethod>): Boolean {
        val isGooglePay = selectedPaymentMethod.type == PaymentType.GOOGLE_PAY
        // Any other selected type, such as CASH, returns false without reading the list. An empty
        // list also gives false.
        if (isGooglePay || selectedPaymentMethod.type == PaymentType.VISA || selectedPaymentMethod.type == PaymentType.MASTERCARD) {
            val itr: Iterator<PaymentMethod> = availablePaymentMethods.iterator()
            while (itr.hasNext()) {
                val method: PaymentMethod = itr.next()
                // For example, VISA selected with the list [GOOGLE_PAY, CASH] returns true when it
                // reaches CASH.
                if (method.type == PaymentType.CASH || method.type == PaymentType.CARD_TO_DRIVER) {
                    return true
                }
            }
        }
        return false
    }
}
