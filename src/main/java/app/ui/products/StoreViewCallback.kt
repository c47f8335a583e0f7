/*
 * Lets a LoyaltyProgramStoreView be passed wherever a one-argument function is expected; mode
 * chooses which view method runs.
 */
package app.ui.products

import app.loyalty.ui.LoyaltyActionHandler
import kotlin.Unit

class StoreViewCallback(
    private val view: LoyaltyProgramStoreView,
    private val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Mode 0 sends the value, cast to StoreViewAction, and mode 1 calls onBack; both return
        // Unit. Any other mode casts the value to Int and returns updateExpandedAppBarHeight's
        // result. A mismatched type throws ClassCastException.
        when (mode) {
            MODE_VIEW_ACTION -> view.chanViewAction.update(
                LoyaltyActionHandler(value as StoreViewAction, 5),
            )
            MODE_BACK -> view.onBack()
            else -> return view.updateExpandedAppBarHeight(value as Int)
        }
        return Unit
    }

    companion object {
        private const val MODE_VIEW_ACTION = 0
        private const val MODE_BACK = 1
    }
}
