package app.ui.sheet

/**
 * What the payment-links sheet sends its component: back, cancel, or a tapped card or link.
 */
abstract class PaymentLinksViewAction
