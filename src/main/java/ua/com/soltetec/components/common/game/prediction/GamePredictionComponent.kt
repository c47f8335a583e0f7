/*
 * Fills the view-model channel with the input's prediction on attach and sends a bare Unit to the
 * parent on leaving. A system back and a BackEvent view action both emit through onBack. Both
 * channels are lateinit and must be assigned before onAttached.
 */
package ua.com.soltetec.components.common.game.prediction

import app.base.BackEvent
import app.base.Event as PredictionEvent
import app.base.PredictionInput
import app.base.PredictionViewModel
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter

internal class GamePredictionComponent(
    private val input: PredictionInput,
) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<PredictionViewModel>
    lateinit var chanOut: ChanViewAction<Unit>

    /**
     * super.onAttached runs before the prediction is copied into the current view model.
     */
    override fun onAttached() {
        super.onAttached()
        (chanViewModel as Channel<PredictionViewModel>).update { it.copy(prediction = input.prediction) }
    }

    override fun onBack(): Boolean {
        (chanOut as Channel<Unit>).update { Unit }
        return true
    }

    fun onViewAction(action: PredictionEvent) {
        when (action) {
            // Routing through onBack keeps one exit signal for both back paths; its Boolean result
            // is dropped here.
            BackEvent -> onBack()
        }
    }

    companion object {
        /** Leaving the prediction gives the parent a bare signal. */
        @JvmStatic
        fun backUnitPass(out: Unit) = Unit
    }
}
