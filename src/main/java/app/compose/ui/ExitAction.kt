package app.compose.ui

import app.order.payment.PaymentAction

/**
 * Sent when the order payments screen is left without a choice.
 */
object ExitAction : PaymentAction()
