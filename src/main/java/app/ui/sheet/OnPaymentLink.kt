/*
 * Action sent to the caller when the user taps one of the payment links.
 */
package app.ui.sheet

import ua.com.soltetec.models.order.PaymentLinks

data class OnPaymentLink(val paymentLink: PaymentLinks.PaymentLink) :
    PaymentLinksViewAction()
