/*
 * Turns the volunteer register alert's results into one outcome on chanOut. A confirm result emits
 * a state built with true, while a close result or back emits one built with false. onBack always
 * reports the back press as handled.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register

import app.orders.alerts.VolunteerRegisterSecondaryAction as VolunteerRegisterClose
import app.orders.alerts.VolunteerRegisterPrimaryAction as VolunteerRegisterConfirm
import app.orders.alerts.VolunteerRegisterViewResult as VolunteerRegisterResult
import app.orders.alerts.VolunteerRegisterOut as VolunteerRegisterState

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class VolunteerRegisterAlertComponent: ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<VolunteerRegisterState>

    companion object {}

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
