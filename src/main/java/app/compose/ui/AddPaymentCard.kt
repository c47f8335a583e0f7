package app.compose.ui

import app.order.payment.PaymentAction

/**
 * Sent by the add card row of the order payments screen.
 */
object AddPaymentCard : PaymentAction()
