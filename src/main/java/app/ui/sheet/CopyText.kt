/*
 * Carries a text for the payment sheet to copy to the clipboard.
 */
package app.ui.sheet

import app.order.payment.PaymentAction

data class CopyText(
    val text: String,
) : PaymentAction()
