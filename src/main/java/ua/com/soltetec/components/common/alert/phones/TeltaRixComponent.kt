/*
 * Drives a phone-selection alert. On attach it copies the driver and support phone lists from its
 * input into the view model channel. It turns view events into outputs: choosing a phone sends a
 * call request and then closes through onBack, and a back event only emits the Unit result on
 * chanOut. All three lateinit channels must be assigned before onAttached, onBack or onViewAction
 * runs, or the first access throws UninitializedPropertyAccessException.
 */
package ua.com.soltetec.components.common.alert.phones

import androidx.compose.runtime.internal.StabilityInferred
import app.core3.MakeCallModel
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import teltarix.PhoneSelectionBack
import teltarix.PhoneSelectionState
import teltarix.TeltaRixData
import teltarix.PhoneSelectionEvent
import teltarix.PhoneSelectionNone
import teltarix.TeltaRixViewModel
import ua.com.soltetec.models.Phone

@StabilityInferred(parameters = 0)
class TeltaRixComponent(private val input: TeltaRixData) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<TeltaRixViewModel>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanMakeCall: ChanViewAction<MakeCallModel>

    //Lifecycle

    override fun onAttached() {
        // Only the two phone lists are replaced; every other field of the current model is kept by
        // copy.
        chanViewModel.update(mapOnAttachedState)
    }

    override fun onBack(): Boolean {
        chanOut.update(mapOnBackResult)
        // Returning true marks the back event as handled.
        return true
    }

    private fun callTo(phone: Phone) {

        chanMakeCall.update(mapCallToRequest(phone))

        // Closing straight after the request means a selection emits one call request and then the
        // close result, in that order.
        onBack()
    }

    //ViewActions

    fun onViewAction(action: PhoneSelectionEvent) {
        when (action) {
            is PhoneSelectionBack -> onBack()
            is PhoneSelectionState -> callTo(action.phone)
            // Selecting nothing is a no-op and does not close the alert.
            PhoneSelectionNone -> {}
        }
    }

    //ViewModel mapper

    private val mapOnAttachedState: (TeltaRixViewModel) -> TeltaRixViewModel = {
        it.copy(
            driverPhones = input.driverPhones,
            supportPhones = input.supportPhones
        )
    }

    /**
     * The mappers here need no instance state, unlike mapOnAttachedState, which reads input.
     */
    private companion object {

        //Result mapper

        private val mapOnBackResult: (Unit) -> Unit = { }

        /**
         * The current model is ignored, and a fresh MakeCallModel is built from fullNumber(false),
         * not the fullNumber(true) text the view displays.
         */
        private fun mapCallToRequest(phone: Phone): (MakeCallModel) -> MakeCallModel = {
            MakeCallModel(phone.fullNumber(false))
        }
    }
}
