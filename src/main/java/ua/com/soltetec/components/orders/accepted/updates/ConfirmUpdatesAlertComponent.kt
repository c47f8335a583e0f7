package ua.com.soltetec.components.orders.accepted.updates

import confirmupdates.ConfirmUpdatesAlertAttached
import confirmupdates.ConfirmUpdatesAlertCancel
import confirmupdates.ConfirmUpdatesAlertComponentAction
import confirmupdates.ConfirmUpdatesAlertDismiss
import app.orders.updates.Input as ConfirmUpdatesAlertInput
import confirmupdates.ConfirmUpdatesAlertOption
import app.orders.updates.Output as ConfirmUpdatesAlertOut
import confirmupdates.ConfirmUpdatesAlertViewAction
import app.orders.updates.ViewModel2 as ConfirmUpdatesAlertViewModel
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

/**
 * Single alert for pending order updates. Outputs always echo input.updatesStatus back, so the
 * parent can tell which update was answered.
 */
class ConfirmUpdatesAlertComponent(
    private val input: ConfirmUpdatesAlertInput,
) : ViewLifecycleAdapter() {

    lateinit var chanComponentAction: ChanViewAction<ConfirmUpdatesAlertComponentAction>

    lateinit var chanOut: ChanViewAction<ConfirmUpdatesAlertOut>

    lateinit var chanViewModel: ChanViewAction<ConfirmUpdatesAlertViewModel>

    override fun onAttached() {
        chanViewModel.update { it.copy(updatesStatus = input.updatesStatus) }
        // The attached action is only emitted for the ConfirmUpdatesAlertOption status. Other
        // statuses just render.
        if (input.updatesStatus == ConfirmUpdatesAlertOption) {
            chanComponentAction.update { ConfirmUpdatesAlertAttached }
        }
    }

    /**
     * Consumes the back press and reports it as a dismiss, not a cancel.
     */
    override fun onBack(): Boolean {
        chanOut.update { ConfirmUpdatesAlertOut(input.updatesStatus, dismiss = true) }
        return true
    }

    fun onViewAction(action: ConfirmUpdatesAlertViewAction) {
        when (action) {
            ConfirmUpdatesAlertCancel -> chanOut.update {
                ConfirmUpdatesAlertOut(input.updatesStatus, cancelUpdates = true)
            }
            // Dismiss goes through onBack so both paths emit the same output.
            ConfirmUpdatesAlertDismiss -> onBack()
        }
    }
}
