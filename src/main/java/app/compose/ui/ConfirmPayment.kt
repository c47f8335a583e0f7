package app.compose.ui

import app.order.payment.PaymentAction

/**
 * Sent by the confirm button of the order payments screen.
 */
class ConfirmPayment : PaymentAction()
