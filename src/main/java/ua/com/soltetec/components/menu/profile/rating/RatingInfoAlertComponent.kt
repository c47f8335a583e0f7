/*
 * Shows a rating info alert: on attach it sends a view model built from the input's rating through
 * chanViewModel, and on back or cancel it emits Unit on chanOut. Both channels must be assigned
 * before onAttached or onBack runs, since lateinit throws otherwise.
 */
package ua.com.soltetec.components.menu.profile.rating

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import app.rating.model.OnCancel
import app.rating.model.RatingInfoInput
import app.rating.model.RatingInput
import app.rating.model.RatingViewModel

class RatingInfoAlertComponent(private val input: RatingInput) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<RatingViewModel>
    lateinit var chanOut: ChanViewAction<Unit>

    override fun onAttached() {
        chanViewModel.update {
            RatingViewModel(input.rating)
        }
    }

    /**
     * Returns true to mark back as handled, after emitting on chanOut.
     */
    override fun onBack() = true.also {
        chanOut.update { Unit }
    }

    /**
     * Cancel goes through onBack, so it closes the alert the same way back does.
     */
    fun onViewAction(action: RatingInfoInput) {
        when (action) {
            is OnCancel -> onBack()
        }
    }

    companion object {
        /** The view model of the input's rating, as [app.privitro.ReasonActionLambda] maps it. */
        @JvmStatic
        fun buildRatingState(component: RatingInfoAlertComponent, viewModel: RatingViewModel): RatingViewModel =
            RatingViewModel(component.input.rating)
    }
}
