package app.ui.sheet

import app.order.payment.PaymentAction
import ua.com.soltetec.components.orders.accepted.payment.PaymentLinksComponent

class PaymentLinksHandler(
    private val model: PaymentLinksParams,
    private val id: Int,
) : (Any?) -> Any? {

    /**
     * id picks the result. 0 returns the params unchanged and ignores the argument. 1 applies the
     * pay-to-driver link, and any other id applies the payment link. For non-zero ids the argument
     * must be a PaymentAction, or the cast throws.
     */
    override fun invoke(any: Any?): Any? = when (id) {
        0 -> model
        1 -> PaymentLinksComponent.withPayToDriver(model, any as PaymentAction)
        else -> PaymentLinksComponent.withPaymentLink(model, any as PaymentAction)
    }
}
