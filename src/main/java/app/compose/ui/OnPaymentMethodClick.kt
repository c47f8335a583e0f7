/*
 * Defines the action sent when the user taps one payment method.
 */
package app.compose.ui

import app.order.payment.PaymentAction
import ua.com.soltetec.models.PaymentMethod

data class OnPaymentMethodClick(
    val method: PaymentMethod
) : PaymentAction()
