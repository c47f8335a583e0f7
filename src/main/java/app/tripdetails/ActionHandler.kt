package app.tripdetails

import app.mvi.Channel2
import app.trips.ui.DispatchLambda

/**
 * kind picks the action: 0 dispatches an OrderAction, 1 goes back, any other value opens the
 * menu.
 */
class ActionHandler(private val owner: TripDetailsView, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Any argument that is not an OrderAction throws ClassCastException here.
                val action = p1 as OrderAction
                (owner.chanViewAction as Channel2<Any>).update(DispatchLambda(action, 1))
            }
            1 -> {
                // The argument is ignored for this kind and for the menu branch.
                owner.onBack()
            }
            else -> {
                owner.onAction(OpenMenuAction.INSTANCE)
            }
        }
    }
}
