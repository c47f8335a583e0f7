package app.payment.details

import app.mvi.Channel2
import app.payment2.OutputMapper

/**
 * Sends view events into chanViewAction by index; index 1 handles back on the view itself.
 */
class PaymentDetailsViewLambda(
        @JvmField val view: PaymentDetailsView, @JvmField val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(index) {
            0 -> {
                (view.chanViewAction as Channel2<Any>).update(OutputMapper(27))
                return Unit
            }
            1 -> {
                view.onBack()
                return Unit
            }
            else -> {
                // Indices 2 and above require p1 to be a PaymentAction, which is sent as it is.
                val action = p1 as PaymentAction
                view.chanViewAction.update { action }
                return Unit
            }
        }
    }
}
