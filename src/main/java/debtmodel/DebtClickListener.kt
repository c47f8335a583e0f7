package debtmodel

import android.view.View
import app.mvi.Channel2
import app.neworder.OrderCallbacks
import ua.com.soltetec.components.orders.create.debt.DebtView

/** Clicks of the debt screen; [kind] 0 toggles the debts list, 1 goes back, 2 adds a card. */
class DebtClickListener(private val view: DebtView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> view.toggleDebts()
            1 -> view.onBack()
            // An empty payment id asks for a new card.
            else -> (view.chanViewAction as Channel2<Any>).update(OrderCallbacks(24))
        }
    }
}
