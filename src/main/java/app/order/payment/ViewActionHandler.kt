/*
 * Turns view callbacks into payment-screen actions: kind 0 handles a click as back, and any other
 * kind forwards a PaymentAction to the view's action channel.
 */
package app.order.payment

import android.view.View
import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.Channel2

class ViewActionHandler(private val target: PaymentView2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind){
            0 -> {
                // The cast throws ClassCastException if a handler built with kind 0 is given
                // anything but a View.
                param as View
                target.onBack()
            }
            else -> {
                // For every kind except 0, param must be a PaymentAction; it is wrapped in
                // LoyaltyActionHandler and pushed through chanViewAction.
                param as PaymentAction
                (target.chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(param, 15)) }
        }
    }
}
