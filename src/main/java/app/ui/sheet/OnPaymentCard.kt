/*
 * Action sent to the caller when the user taps a payment card number.
 */
package app.ui.sheet

data class OnPaymentCard(val card: String) : PaymentLinksViewAction()
