/*
 * Drives the Google Places rating prompt. When attached, it stamps the current time into the
 * last-dialog date. It then turns view results into channel updates. RATE runs the asynchronous
 * rating call, whose callback stores the flag, updates the five-star rides counter and closes the
 * prompt. DONT_SHOW_ANYMORE flips the stored choice, and CANCEL closes the prompt. Closing means
 * setting the output channel to RateAppNoneState and reporting back as handled.
 */
package ua.com.soltetec.components.promo.rateapp

import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import java.util.Date
import app.rateapp.FiveStarsRidesCounter
import app.rateapp.RateAppNoneState
import app.rateapp.RateAppViewModel
import app.rateapp.RateAction
import app.rateapp.ViewResult

class RateGooglePlacesComponent : ViewLifecycleAdapter() {

    lateinit var chanModel: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanCity: ChanViewAction<Any>
    lateinit var chanNeedToShowGPlaces: ChanViewAction<Any>
    lateinit var chanDateSinceLastRatingDialog: ChanViewAction<Any>
    lateinit var chanFiveStarsRidesCounter: ChanViewAction<Any>
    lateinit var asyncRate: ExecutableAction<Unit, Unit>

    /**
     * The Date already in the channel has its time changed in place and is returned, so the
     * channel keeps the same instance.
     */
    override fun onAttached() {
        super.onAttached()
        (chanDateSinceLastRatingDialog as Channel2<Date>).update { it: Date -> it.apply { time = System.currentTimeMillis() } }
    }

    override fun onBack(): Boolean {
        (chanOut as Channel2<RateAppNoneState>).update { _: RateAppNoneState -> RateAppNoneState.INSTANCE }
        return true
    }

    fun onViewResult(result: ViewResult) {
        when (result.action) {
            RateAction.RATE -> {
                // The callback passes this component to onViewResultRated. Its result parameter
                // shadows the outer ViewResult.
                asyncRate.execute(Unit) { error: ErrorResponse?, result: Unit? ->
                    onViewResultRated(this, error, result)
                }
            }
            RateAction.DONT_SHOW_ANYMORE -> {
                // Negating the current needToShowAgain makes each tap flip it. With true in the
                // model, false is stored in both channels, and the reverse.
                saveNotToShowAnymore(!((chanModel as Channel2<Any>).value as RateAppViewModel).needToShowAgain)
            }
            RateAction.CANCEL -> onBack()
        }
    }

    /**
     * The same value goes to the need-to-show channel and becomes the new model's needToShowAgain,
     * so the two stay in step.
     */
    private fun saveNotToShowAnymore(value: Boolean) {
        (chanNeedToShowGPlaces as Channel2<Boolean>).update { _: Boolean -> value }
        (chanModel as Channel2<RateAppViewModel>).update { _: RateAppViewModel -> RateAppViewModel(value) }
    }

    companion object {
        /** The rating request's answer, whatever it is: the prompt is not offered again and closes. */
        @JvmStatic
        fun onViewResultRated(component: RateGooglePlacesComponent, error: ErrorResponse?, result: Unit?) = with(component) {
            // The counter update after this keeps the count and sets its second field only when
            // the count is exactly 1. For example, 1 gives true, while 0 or 3 give false.
            saveNotToShowAnymore(false)
            (chanFiveStarsRidesCounter as Channel2<FiveStarsRidesCounter>).update { it: FiveStarsRidesCounter ->
                FiveStarsRidesCounter(it.numOfFiveStarsRides, it.numOfFiveStarsRides == 1)
            }
            onBack()
        }
    }
}
