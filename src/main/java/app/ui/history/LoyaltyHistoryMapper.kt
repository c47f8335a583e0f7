/*
 * Builds listener lambdas that hand view events to a LoyaltyProgramHistoryView, reading its
 * members each time an event arrives: view actions go to its action channel, back clicks to
 * onBack, heights to updateExpandedAppBarHeight.
 */
package app.ui.history

import android.view.View
import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.Channel2

internal object LoyaltyHistoryMapper {

    fun viewActionListener(component: LoyaltyProgramHistoryView): (HistoryViewAction) -> Unit {
        return { action: HistoryViewAction ->
            (component.chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(action))
        }
    }

    fun backClickListener(component: LoyaltyProgramHistoryView): (View) -> Unit {
        return { _: View ->
            component.onBack()
        }
    }

    fun appBarHeightListener(component: LoyaltyProgramHistoryView): (Int) -> Unit {
        return { height: Int ->
            component.updateExpandedAppBarHeight(height)
        }
    }
}
