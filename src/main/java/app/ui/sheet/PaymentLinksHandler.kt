package app.ui.sheet

import app.order.payment.PaymentAction

class PaymentLinksHandler(
    private val model: PaymentLinksViewAction,
    private val id: Int,
) : (Any?) -> Any? {

    /**
     * id picks the result. 0 returns the action unchanged and ignores the argument. 1 copies the
     * tapped card's number, and any other id opens the tapped payment link. For non-zero ids the
     * argument must be a PaymentAction, or the cast throws.
     */
    override fun invoke(any: Any?): Any? = when (id) {
        0 -> model
        1 -> {
            any as PaymentAction
            CopyText((model as OnPaymentCard).card)
        }
        else -> {
            any as PaymentAction
            OpenWebLink((model as OnPaymentLink).paymentLink.link)
        }
    }
}
