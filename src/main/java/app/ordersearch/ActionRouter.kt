package app.ordersearch

import app.promo.social.SocialErrorState
import app.promo.social.SocialEventInput
import app.promo.social.SocialLoadingState
import app.promo.social.SocialSuccessState
import app.promo.welcome.WelcomePromoIdle
import app.promo.welcome.WelcomePromoViewResult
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
import placesearch.SearchResultState
import placesearch.SearchState
import java.util.Date
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.promo.lottery.LotteryComponent
import ua.com.soltetec.components.promo.lottery.LotteryView
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesComponent
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView
import ua.com.soltetec.components.promo.social.SocialComponent
import ua.com.soltetec.components.promo.social.SocialView
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeComponent
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.models.order.OrderOptions

/**
 * index picks one fixed mapping. Input is cast without a check, so a value of the wrong type for
 * that index throws ClassCastException.
 */
class ActionRouter(
    val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // Indexes 0 to 28 are explicit. Any other value, negatives included, falls to
        // withMapVisible and must receive a SearchState.
        return when (index) {
            0 -> OrderWaitComponent.clearRetryState(input as OrderWaitViewModel)
            1 -> OrderWaitComponent.clearCancelingState(input as OrderWaitViewModel)
            2 -> OrderWaitComponent.clearEstimateFlag(input as OrderWaitViewModel)
            3 -> OrderWaitComponent.identityOptions(input as OrderOptions)
            // Like 15 and 19, this branch needs Unit as input. Anything else fails the cast.
            4 -> LotteryComponent.consumeUnit(input as Unit)
            // Branches 5 to 8 return a fixed lottery state whatever the event holds. Both 7 and 8
            // yield LoadingState.
            5 -> {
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

            9 -> RateGooglePlacesComponent.mapToDefault(input as RateAppNoneState)
            10 -> RateGooglePlacesComponent.setDateToNow(input as Date)
            11 -> RateGooglePlacesComponent.normalizeCounter(input as FiveStarsRidesCounter)
            // Branches 12 to 14 drop the incoming result and return a new ViewResult with a fixed
            // RateAction: don't show anymore, rate, or cancel.
            12 -> {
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

            15 -> SocialComponent.ignoreUnit(input as Unit)
            // Branches 16 to 18 map any social event to a fixed state object: loading, success or
            // error.
            16 -> {
                val event = input as SocialEventInput
                SocialView.stabilityFlags
                SocialLoadingState
            }

            17 -> {
                val event = input as SocialEventInput
                SocialView.stabilityFlags
                SocialSuccessState
            }

            18 -> {
                val event = input as SocialEventInput
                SocialView.stabilityFlags
                SocialErrorState
            }

            19 -> WelcomePromoCodeComponent.ignoreUnit(input as Unit)
            // Any input, whatever it holds, maps to a new default WelcomePromoViewResult.
            20 -> {
                val viewResult = input as WelcomePromoViewResult
                WelcomePromoCodeView.stabilityFlags
                WelcomePromoIdle.INSTANCE
                WelcomePromoViewResult()
            }

            // Branches 21 to 28 delegate to PlaceSearchComponent. Each needs the exact input type
            // named in its cast.
            21 -> PlaceSearchComponent.withBackClosed(input as SearchState)
            22 -> PlaceSearchComponent.newEmptyState(input as PlaceSearchOutput)
            23 -> PlaceSearchComponent.identityViewModel(input as SearchResultState)
            24 -> PlaceSearchComponent.mapOutEmptyState(input as PlaceSearchComponentAction)
            25 -> PlaceSearchComponent.toStateC(input as DataLoadingState)
            26 -> PlaceSearchComponent.searchStateC(input as DataLoadingState)
            27 -> PlaceSearchComponent.selectPlaceOut(input as PlaceSearchComponentAction)
            28 -> PlaceSearchComponent.withSelectionDone(input as SearchState)
            else -> PlaceSearchComponent.withMapVisible(input as SearchState)
        }
    }
}
