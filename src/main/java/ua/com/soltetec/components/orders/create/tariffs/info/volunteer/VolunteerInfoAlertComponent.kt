/*
 * Drives the volunteer info alert by keeping its state channel in step with a separate show-again
 * flag channel. On attach, the state's showAgain is taken from the flag channel. A secondary
 * choice flips the flag, while a primary choice or back emits Unit on chanOut. All three channels
 * must be set before onAttached runs.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.volunteer

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

import app.volunteer.VolunteerInfoChoice
import app.volunteer.VolunteerInfoViewResult as VolunteerInfoResult
import app.volunteer.VolunteerInfoState

class VolunteerInfoAlertComponent: ViewLifecycleAdapter() {
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanShowAgainVolunteerInfo: ChanViewAction<Boolean>
    lateinit var chanViewModel: ChanViewAction<VolunteerInfoState>
    override fun onAttached() {
        chanViewModel.update { applyVolunteerState(this, it) }
    }

    companion object {
        @JvmStatic
        fun applyVolunteerState(component: VolunteerInfoAlertComponent, state: VolunteerInfoState): VolunteerInfoState {
            val showAgain = component.chanShowAgainVolunteerInfo.value
            return state.copy(showAgain = showAgain)
        }
    }
    fun onViewAction(result: VolunteerInfoResult) {
        when (result) {
            VolunteerInfoChoice.primary -> onBack()
            VolunteerInfoChoice.secondary -> {
                // Toggles the "show again" flag
                val showAgain = chanShowAgainVolunteerInfo.value
                updateShowAgainFlag(!showAgain)
            }
        }
    }
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }
    /**
     * Writes the new value to both channels so that the stored flag and the state the view renders
     * stay equal; for example, true becomes false in each.
     */
    private fun updateShowAgainFlag(showAgain: Boolean) {
        chanShowAgainVolunteerInfo.update { showAgain }
        chanViewModel.update { it.copy(showAgain = showAgain) }
    }
}
