/*
 * Handles view events by kind: kind 0 wraps a PaymentAction and pushes it into the view's action
 * channel, and any other kind calls onBack.
 */
package app.compose.ui

import app.mvi.Channel2 as StateChannel
import app.order.payment.PaymentAction
import app.trips.ui.DispatchLambda

class ViewActionHandler(val owner: OrderPaymentsView, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (owner.chanViewAction as StateChannel<Any>).update(DispatchLambda(p1 as PaymentAction, 23))
            else -> owner.onBack()
        }
    }
}
