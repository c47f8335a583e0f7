/*
 * Packs many one-argument lambdas into one class. Each instance holds a captured value and an
 * index. invoke casts the captured value, and p0 where it is read, to the types the chosen branch
 * expects, then delegates. Most branches pass both to a static component helper that merges the
 * captured value into the incoming state. Some return the captured object unchanged, and two
 * perform side effects and return Unit. Nothing checks the pairing of index and captured type
 * before the casts, so a mismatch or an unexpected null throws at runtime.
 */
package app.neworder

import obsaren.PaymentAlertOutput
import comments.ActionMapper
import app.contactinfo.ViewModel as ContactInfoViewModel
import app.contactinfo.CreateOrderAction
import app.contactinfo.OnBackAction
import app.debt.DebtScreenState
import app.core2.MessagingTokenUpdater
import app.mvi.Channel2 as ValueChan
import ua.com.soltetec.countrydata.Country
import ixdalin.PassengerFormState
import app.order.time.OrderTimeOut
import app.ordersearch.DriverStatus
import app.ordersearch.OrderWaitAction
import app.ordersearch.OrderWaitViewModel
import app.order.payment.PaymentPromoMode
import placesearch.SearchAction
import placesearch.SearchResultState
import placesearch.SearchState
import placesearch.SearchViewResult
import orders.placeseditor.PlacesAdapter
import orders.placeseditor.PlacesChangedAction
import orders.placeseditor.PlacesEditorViewModel
import app.ui.gps.MapState
import app.tariffs.TariffItem
import app.tariffs.TariffsOut
import timepicker.TimePickerOutput
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.components.orders.create.debt.DebtComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsComponent
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertComponent
import ua.com.soltetec.components.orders.create.time.OrderTimeComponent
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeComponent
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.components.search.PlaceSearchView
import ua.com.soltetec.components.webview.WebViewComponent
import ua.com.soltetec.executors.NetworkExecutor
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.ClientBalance
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.NetworkState
import ua.com.soltetec.models.Tariff
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.rc.DriverSearchTexts
import app.volunteer.VolunteerInfoState
import app.webview.WebViewModel
import app.promo.welcome.ViewModel2 as WelcomePromoViewModel

/** State and action mappers of several components; [index] selects which one runs. */
class ComponentActionFunction(
    @JvmField val captured: Any?,
    @JvmField val index: Int
) : Function1<Any?, Any?> {

    /**
     * The captured value is fixed at construction, while p0 changes with each call. Branches 3, 4,
     * 9, 12, 19, 24, 25, 28 and the else branch never read p0.
     */
    override fun invoke(p0: Any?): Any? {
        return when (index) {
            // Every helper call here takes the captured value first and p0 second, so swapping the
            // two would fail the casts.
            0 -> NewOrderComponent.withFeatureDescription(captured as FeatureDescriptionState, p0 as OrderViewModel)
            1 -> NewOrderComponent.withPromoCodes(captured as ActivatedPromoCodesNotifications, p0 as ActivatedPromoCodesNotifications)
            2 -> ContactInfoComponent.mapContactInfoState(captured as ContactInfoComponent, p0 as ContactInfoViewModel)
            // Branches 3, 4, 19 and 25 discard p0 and return the captured object, which turns any
            // input into that fixed value.
            3 -> captured as CreateOrderAction
            4 -> captured as OnBackAction
            // Sends the string from p0 into the contact info view's result channel as an
            // ActionMapper paired with 1. The branch returns Unit instead of a mapped value.
            5 -> {
                val contactInfoView = captured as ContactInfoView
                val value = p0 as String
                (contactInfoView.chanViewResult as ValueChan<Any>).update(ActionMapper(value, 1))
                Unit
            }
            6 -> DebtComponent.applyClientBalance(captured as ClientBalance, p0 as DebtScreenState)
            7 -> IxdaLinComponent.applyCountrySelection(captured as Country, p0 as PassengerFormState)
            8 -> PlacesEditorComponent.applyAttachedState(captured as PlacesEditorComponent, p0 as PlacesEditorViewModel)
            9 -> {
                val adapter = captured as PlacesAdapter
                // Reads the adapter's places at the moment of the call, so each call reflects the
                // adapter's list as it is then.
                PlacesChangedAction(adapter.places)
            }
            10 -> OrderTariffsComponent.applyServiceCategory(captured as OrderTariffsComponent, p0 as TariffsOut)
            11 -> OrderTariffsComponent.applyTariff(captured as Tariff, p0 as TariffsOut)
            // Yields only the captured item's tariff id, not a state object.
            12 -> (captured as TariffItem).tariff.id
            13 -> VolunteerInfoAlertComponent.applyVolunteerState(captured as VolunteerInfoAlertComponent, p0 as VolunteerInfoState)
            14 -> OrderTimeComponent.createPickerOutput(captured as TimePickerOutput, p0 as OrderTimeOut)
            15 -> OrderWaitComponent.applyAttractivePaymentMethod(captured as PaymentAlertOutput, p0 as OrderOptions)
            16 -> OrderWaitComponent.applyPaymentMethod(captured as PaymentPromoMode, p0 as OrderOptions)
            17 -> OrderWaitComponent.withSearchStatus(captured as DriverStatus, p0 as OrderWaitViewModel)
            18 -> OrderWaitComponent.withSearchText(captured as DriverSearchTexts.Text, p0 as OrderWaitViewModel)
            19 -> captured as OrderWaitAction
            20 -> WelcomePromoCodeComponent.applyWelcomePromoState(captured as WelcomePromoCodeComponent, p0 as WelcomePromoViewModel)
            21 -> PlaceSearchComponent.withCitySelection(captured as CitySelection, p0 as SearchState)
            22 -> PlaceSearchComponent.applySearchResult(captured as PlaceSearchComponent, p0 as SearchResultState)
            23 -> PlaceSearchView.mapViewResult(captured as PlaceSearchView, p0 as SearchViewResult)
            24 -> {
                val searchedText = captured as ArrayList<*>
                // Only the first element of the captured list is used as the search text. An empty
                // list throws IndexOutOfBoundsException here.
                SearchViewResult(SearchAction.INPUT_SEARCH_TEXT, searchedText[0])
            }
            25 -> captured as MapState
            26 -> WebViewComponent.applyWebViewState(captured as WebViewComponent, p0 as WebViewModel)
            27 -> {
                val updater = captured as MessagingTokenUpdater
                val token = p0 as String
                // Side effect only: the token in p0 goes to the updater and the branch returns
                // Unit.
                updater.updateToken(token)
                Unit
            }
            28 -> {
                val executor = captured as NetworkExecutor
                // Traced: a networkType of 0 yields NetworkState(false, 0), and a networkType of 3
                // yields NetworkState(true, 3).
                val networkType = executor.networkType
                // any non-zero network type means connected
                NetworkState(networkType != 0, networkType)
            }
            else -> (captured as ServerConnectionService.OrderChatDto).toModel()
        }
    }
}
