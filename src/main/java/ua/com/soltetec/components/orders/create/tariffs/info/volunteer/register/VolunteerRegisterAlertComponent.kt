package ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register

import alerts.VolunteerRegisterClose
import alerts.VolunteerRegisterConfirm
import alerts.VolunteerRegisterResult
import alerts.VolunteerRegisterState

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class VolunteerRegisterAlertComponent: ViewLifecycleAdapter() {

    /**
     * Emits true only on confirm. Back and close both emit false.
     */
    lateinit var chanOut: ChanViewAction<VolunteerRegisterState>

    companion object

    /**
     * Close actions from the view also route here, so every non-confirm exit reports false.
     */
    override fun onBack(): Boolean {
        chanOut.update { VolunteerRegisterState(false) }
        return true
    }

    fun onViewAction(result: VolunteerRegisterResult) {
        when (result) {
            is VolunteerRegisterConfirm -> chanOut.update {
                VolunteerRegisterState(true) }
            is VolunteerRegisterClose -> onBack()
        }
    }

}
