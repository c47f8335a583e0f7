/*
 * Takes each lottery result from the view and, whatever its state, sends one Unit update to the
 * output channel; the loading, error and success branches do no work of their own.
 */
package ua.com.soltetec.components.promo.lottery

import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter
import app.state.ErrorState
import app.state.LoadingState
import app.state.LotteryEventInput
import app.state.SuccessState

class LotteryComponent : ViewLifecycleAdapter() {

    lateinit var chanCity: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>

    fun onViewResult(result: LotteryEventInput) {
        when (result) {
            is LoadingState, is ErrorState -> {
            }
            is SuccessState -> {
            }
        }

        (chanOut as Channel2<Unit>).update { _: Unit -> Unit }
    }
}
