/*
 * Routes view callbacks by kind: 0 passes a Boolean to deleteAccountHandler, 1 wraps a view action
 * in LoyaltyActionHandler and pushes it on chanViewAction, any other kind calls onBack.
 */
package account.delete

import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.Channel2

internal class DeleteAccountViewHandler(private val view: DeleteAccountView, private val kind: Int) : Function1<Any, Any> {

    override fun invoke(p0: Any): Any {
        return when (this.kind) {
            0 -> view.deleteAccountHandler(p0 as Boolean)
            1 -> {
                (view.chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(p0 as DeleteAccountViewAction, 29))
                Unit
            }
            else -> {
                view.onBack()
                Unit
            }
        }
    }
}
