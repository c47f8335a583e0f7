/*
 * Handles back navigation for the option description screen. View actions arrive on chanViewModel,
 * and a back action produces a BackEvent on chanOut. Both channels must be assigned before
 * onAttached runs.
 */
package ua.com.soltetec.components.orders.create.orderoptions.desription

import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter as Component

import optiondescription.BackAction
import optiondescription.BackEvent
import optiondescription.ComponentInput
import optiondescription.ViewAction

class OptionDescriptionComponent(@JvmField val input: ComponentInput) : Component() {
    lateinit var chanOut: Channel<Any>
    lateinit var chanViewModel: Channel<Any>

    override fun onAttached() {
        // Accessing an unassigned lateinit channel here throws, so the owner must set
        // chanViewModel before attaching.
        chanViewModel.update { action: ViewAction -> onViewAction(action) }
    }

    override fun onBack(): Boolean {
        chanOut.update(BackEvent)
        // Returning true reports the back press as handled.
        return true
    }

    fun onViewAction(action: ViewAction) {
        // This is a statement, so any action other than BackAction is silently ignored.
        when (action) {
            BackAction -> onBack()
        }
    }
}
