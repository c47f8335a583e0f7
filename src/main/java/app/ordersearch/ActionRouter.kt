/*
 * Packs many small update and mapping functions into one Function1 whose behaviour is fixed by the
 * index given at construction. Each call casts the untyped input to the type its branch expects
 * and returns either a value derived from it or a fixed constant, so a caller must pair each index
 * with the matching input type. A wrong type makes the cast throw before any result is built. The
 * class keeps no state besides the index, so one instance can serve any number of calls.
 */
package app.ordersearch

import app.promo.welcome.WelcomePromoIdle
import app.promo.welcome.ViewResult as WelcomePromoViewResult
import app.rateapp.FiveStarsRidesCounter
import app.rateapp.RateAction
import app.rateapp.RateAppNoneState
import app.rateapp.ViewResult
import app.state.ErrorState
import app.state.LotteryEventInput
import app.state.LoadingState
import app.state.SuccessState
import placesearch.DataLoadingState
import placesearch.PlaceSearchComponentAction
import placesearch.PlaceSearchOutput
import placesearch.RestoreMainState
import placesearch.SaveMainState
import placesearch.SearchResultState
import placesearch.SearchState
import java.util.Date
import social.BackClickListener
import social.SocialFacebookPageOpen
import social.SocialFormAction
import social.SocialInstagramPageOpen
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.promo.lottery.LotteryView
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView
import ua.com.soltetec.models.order.OrderOptions

/**
 * The index is not checked here; any Int is accepted and only chooses a branch when invoke runs.
 */
class ActionRouter(
    val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // Indexes 0 to 28 are explicit. Any other value, negatives included, falls to
        // the map-opening update and must receive a SearchState.
        return when (index) {
            // Branches 0 to 2 hand the view model to OrderWaitComponent and return its result;
            // branch 3 does the same with OrderOptions.
            0 -> OrderWaitComponent.clearRetryState(input as OrderWaitViewModel)
            1 -> OrderWaitComponent.clearCancelingState(input as OrderWaitViewModel)
            2 -> OrderWaitComponent.clearEstimateFlag(input as OrderWaitViewModel)
            3 -> OrderWaitComponent.identityOptions(input as OrderOptions)
            // Branches 4, 15 and 19 only check that the input is Unit and return it unchanged.
            4 -> input as Unit
            5 -> {
                // Branches 5 to 8 use the event only for the type check and return a fixed state
                // instance; 7 and 8 both give the loading state.
                val event = input as LotteryEventInput
                LotteryView.DEFAULT_VALUE
                SuccessState.instance
            }

            6 -> {
                val event = input as LotteryEventInput
                LotteryView.DEFAULT_VALUE
                ErrorState.instance
            }

            7 -> {
                val event = input as LotteryEventInput
                LotteryView.DEFAULT_VALUE
                LoadingState.instance
            }

            8 -> {
                val event = input as LotteryEventInput
                LotteryView.DEFAULT_VALUE
                LoadingState.instance
            }

            // No cast is made, so any input, null included, yields the none state.
            9 -> RateAppNoneState.INSTANCE
            // Changes the Date passed in and returns that same object, so every holder of it sees
            // the current time.
            10 -> (input as Date).apply { time = System.currentTimeMillis() }
            // Keeps the count and sets the flag only when exactly one five-star ride is counted: 1
            // gives true, while 0 or 3 give false.
            11 -> (input as FiveStarsRidesCounter).let { FiveStarsRidesCounter(it.numOfFiveStarsRides, it.numOfFiveStarsRides == 1) }
            12 -> {
                // Branches 12 to 14 drop the incoming result and return a new one with a fixed
                // action: don't show anymore, rate or cancel.
                val viewResult = input as ViewResult
                RateGooglePlacesView.DEFAULT_VALUE
                ViewResult(RateAction.DONT_SHOW_ANYMORE)
            }

            13 -> {
                val viewResult = input as ViewResult
                RateGooglePlacesView.DEFAULT_VALUE
                ViewResult(RateAction.RATE)
            }

            14 -> {
                val viewResult = input as ViewResult
                RateGooglePlacesView.DEFAULT_VALUE
                ViewResult(RateAction.CANCEL)
            }

            15 -> input as Unit
            // Branches 16 to 18 map any social event to a fixed action: back, the Facebook page or
            // the Instagram page.
            16 -> {
                val event = input as SocialFormAction
                BackClickListener
            }

            17 -> {
                val event = input as SocialFormAction
                SocialFacebookPageOpen
            }

            18 -> {
                val event = input as SocialFormAction
                SocialInstagramPageOpen
            }

            19 -> input as Unit
            20 -> {
                // Any welcome promo result is replaced by a default-constructed one.
                val viewResult = input as WelcomePromoViewResult
                WelcomePromoIdle.INSTANCE
                WelcomePromoViewResult()
            }

            // Branches 21 to 28 are PlaceSearchComponent's updates. Each needs the exact input type
            // named in its cast.
            21 -> (input as SearchState).copy(closeKeyboard = true)
            // The new output is built first, and the cast inside also then only checks the input
            // type.
            22 -> PlaceSearchOutput().also { input as PlaceSearchOutput }
            // The search result passes through unchanged once the type check succeeds.
            23 -> input as SearchResultState
            // Branches 24 and 27 return the save or restore singleton, but the input must still be
            // a PlaceSearchComponentAction.
            24 -> SaveMainState.also { input as PlaceSearchComponentAction }
            // Branches 25 and 26 set a fixed loading phase, in progress or loaded, whatever phase
            // came in.
            25 -> DataLoadingState.IN_PROGRESS.also { input as DataLoadingState }
            26 -> DataLoadingState.LOADED.also { input as DataLoadingState }
            27 -> RestoreMainState.also { input as PlaceSearchComponentAction }
            // Same as the else branch: copy carries every other field over and sets only
            // closeKeyboard.
            28 -> (input as SearchState).copy(closeKeyboard = true)
            else -> (input as SearchState).copy(closeKeyboard = true)
        }
    }
}
