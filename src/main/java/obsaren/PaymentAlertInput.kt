/*
 * Input for the payment alert: the current method, the alternatives to offer, and the texts. The
 * description has a default string, and cancelling stays off unless it is set.
 */
package obsaren

import app.session2.StringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PaymentMethod

data class PaymentAlertInput(
    val selectedPaymentMethod: PaymentMethod,
    val availablePaymentMethods: List<PaymentMethod>,
    val title: StringArgs,
    val description: StringArgs = StringArgs(R.string.ui_payment_attractive_description),
    val isCancelable: Boolean = false,
)
