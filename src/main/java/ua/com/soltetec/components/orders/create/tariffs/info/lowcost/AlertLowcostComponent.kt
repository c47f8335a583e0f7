/*
 * Handles the lowcost info sheet the same way as the delivery one. onAttached seeds chanModel with
 * a LowcostViewModel from chanNeedToShowLowcost, and onViewResult turns view actions into state:
 * CLOSE_BUTTONS and DONT_SHOW_AGAIN toggle the flag and rebuild the model, while CLOSE_VIEW_DIALOG
 * and CLOSE emit Unit on chanOut without touching the flag.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.lowcost

import alertlowcost.AlertAction
import alertlowcost.LowcostViewModel
import alertlowcost.LowcostViewResult
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class AlertLowcostComponent : ViewLifecycleAdapter() {

    lateinit var chanModel: ChanViewAction<LowcostViewModel>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanNeedToShowLowcost: ChanViewAction<Boolean>

    override fun onAttached() {
        super.onAttached()
        chanModel.update {
            LowcostViewModel(chanNeedToShowLowcost.value)
        }
    }

    fun onViewResult(result: LowcostViewResult) {

        when (result.action) {
            // Flip the flag and push the new value into the model
            AlertAction.CLOSE_BUTTONS, AlertAction.DONT_SHOW_AGAIN -> {
                chanNeedToShowLowcost.update {
                    // Example: false becomes true, and the rebuilt model makes AlertLowcostView
                    // show buttonClose.
                    !it
                }
                chanModel.update {
                    LowcostViewModel(chanNeedToShowLowcost.value)
                }
            }
            AlertAction.CLOSE_VIEW_DIALOG, AlertAction.CLOSE ->
                chanOut.update {
                    Unit
                }
        }
    }
}
