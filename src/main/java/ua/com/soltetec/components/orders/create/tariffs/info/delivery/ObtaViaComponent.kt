/*
 * Runs the logic behind the delivery info sheet. On attach it publishes a DeliveryViewModel built
 * from chanNeedToShowDelivery, then maps each ObtaViaViewResult to a state change: expand and
 * don't-show actions toggle that flag and republish the model, and both close actions emit Unit on
 * chanOut. All three channels are lateinit and must be assigned before onAttached runs.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.delivery

import obtavia.ObtaViaAction
import obtavia.ObtaViaViewResult
import obtavia.DeliveryViewModel
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class ObtaViaComponent : ViewLifecycleAdapter() {

    lateinit var chanModel: ChanViewAction<DeliveryViewModel>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanNeedToShowDelivery: ChanViewAction<Boolean>

    override fun onAttached() {
        super.onAttached()
        chanModel.update {
            DeliveryViewModel(chanNeedToShowDelivery.value)
        }
    }

    fun onViewResult(result: ObtaViaViewResult) {

        when (result.action) {
            // Flip the flag and push the new value into the model
            ObtaViaAction.CLOSE_BUTTONS, ObtaViaAction.DONT_SHOW_AGAIN -> {
                chanNeedToShowDelivery.update {
                    // Example: true becomes false, so the rebuilt model makes ObtaViaView show
                    // buttonExpand instead of buttonClose.
                    !it
                }
                chanModel.update {
                    DeliveryViewModel(chanNeedToShowDelivery.value)
                }
            }
            ObtaViaAction.CLOSE_VIEW_DIALOG, ObtaViaAction.CLOSE ->
                chanOut.update {
                    Unit
                }
        }
    }
}
