/*
 * Drives an alert about order updates: on attach it copies the input's updatesStatus into the view
 * model, and for EXPIRED only it also pushes a component action. User choices and back presses
 * become Output values on chanOut. The static companion helpers build each new value, and all of
 * them ignore the previous value they are passed, so every emission depends only on the input. The
 * three lateinit channels must be assigned before onAttached, onBack or onViewAction run.
 */
package ua.com.soltetec.components.orders.accepted.updates

import app.orders.updates.CancelStatus as ConfirmUpdatesAlertComponentAction
import app.orders.updates.ConfirmUpdatesCancel
import app.orders.updates.ConfirmUpdatesDefault
import app.orders.updates.Input as ConfirmUpdatesAlertInput
import app.orders.updates.ConfirmUpdatesOption
import app.orders.updates.Output as ConfirmUpdatesAlertOut
import app.orders.updates.ConfirmUpdatesPresenter as ConfirmUpdatesAlertViewAction
import app.orders.updates.ViewModel2 as ConfirmUpdatesAlertViewModel
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class ConfirmUpdatesAlertComponent(
    private val input: ConfirmUpdatesAlertInput,
) : ViewLifecycleAdapter() {

    companion object {
        /** The action sent once the alert is attached: ConfirmUpdatesCancel plays its sound. */
        @JvmStatic
        fun onAttachedEmptyState(state: ConfirmUpdatesAlertComponentAction): ConfirmUpdatesAlertComponentAction =
            ConfirmUpdatesCancel.INSTANCE

        /** The model shows the input's status. */
        @JvmStatic
        fun withUpdatesStatus(component: ConfirmUpdatesAlertComponent, model: ConfirmUpdatesAlertViewModel) =
            model.copy(updatesStatus = component.input.updatesStatus)

        /** The user cancelled the updates. */
        @JvmStatic
        fun toViewActionState(component: ConfirmUpdatesAlertComponent, out: ConfirmUpdatesAlertOut) =
            ConfirmUpdatesAlertOut(component.input.updatesStatus, cancelUpdates = true)

        /** The alert was dismissed. */
        @JvmStatic
        fun toBackState(component: ConfirmUpdatesAlertComponent, out: ConfirmUpdatesAlertOut) =
            ConfirmUpdatesAlertOut(component.input.updatesStatus, dismiss = true)
    }

    /**
     * All three channels are lateinit and must be assigned by the owner before any lifecycle or
     * view-action call; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chanComponentAction: ChanViewAction<ConfirmUpdatesAlertComponentAction>

    lateinit var chanOut: ChanViewAction<ConfirmUpdatesAlertOut>

    lateinit var chanViewModel: ChanViewAction<ConfirmUpdatesAlertViewModel>

    override fun onAttached() {
        // The view model is updated before the optional action, so the status is already in the
        // model when the action is emitted.
        chanViewModel.update { withUpdatesStatus(this, it) }
        // The attached action (sound and vibration) is only emitted for the in-progress status
        // (EXPIRED). Other statuses just render.
        if (input.updatesStatus == ConfirmUpdatesOption.EXPIRED) {
            chanComponentAction.update { onAttachedEmptyState(it) }
        }
    }

    override fun onBack(): Boolean {
        // Emits a dismiss Output that carries the input status; returning true marks the back
        // press as handled here.
        chanOut.update { toBackState(this, it) }
        return true
    }

    fun onViewAction(action: ConfirmUpdatesAlertViewAction) {
        when (action) {
            // Confirming emits an Output with cancelUpdates set, carrying the same input status as
            // the dismiss path.
            ConfirmUpdatesDefault.CONFIRMED -> chanOut.update { toViewActionState(this, it) }
            // Dismissal reuses onBack, so both paths emit the same dismiss Output; the Boolean it
            // returns is dropped.
            ConfirmUpdatesDefault.DISMISSED -> onBack()
        }
    }
}
