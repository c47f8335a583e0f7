package app.compose.ui

import ua.com.soltetec.models.PaymentMethod

/**
 * Sent on a row tap and carries the whole tapped method.
 */
data class OnPaymentMethodClick(
    val method: PaymentMethod
) : PaymentAction()
