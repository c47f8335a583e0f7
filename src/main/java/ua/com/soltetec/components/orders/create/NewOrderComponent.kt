/*
 * Runs the new order screen over shared Channel2 values. The route, order options and estimate
 * channels hold the state. The handlers for those three channels rebuild the screen model through
 * toViewModel, and the route and option handlers also ask asyncEstimate for a new price when a
 * priced field changes. Child screens are bound with input taken from the current state. Their
 * outputs come back to on...Output handlers, which fold the result into the options or the route
 * through companion reducers and then unbind the child. Ordering goes through createOrder, which
 * may first get a Google Pay token through asyncWallet and then call itself again. It ends in
 * handleEstimatedOrder, which publishes the created order or shows a toast.
 */
package ua.com.soltetec.components.orders.create

import app.orders.route.RouteInput
import alert.AlertOut
import app.core2.GooglePayPaymentData
import app.core2.GooglePayRequest
import app.core3.MainAction
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.NestedExecutor
import app.mvi.ViewLifecycleAdapter
import app.neworder.AddTemplateClickEvent
import app.neworder.CreateOrderClickEvent
import app.tariffs.TariffsState
import app.order.payment.EditMode
import app.order.payment.LambdaDispatch
import app.orderoptions.OrderOptionsIn
import comments.CommentsEntryType
import comments.OrderCommentInput
import placesearch.PlaceSearchInput
import app.neworder.RemoveTipsClickEvent
import app.neworder.AddTipsClickEvent
import app.neworder.PaymentsClickEvent
import app.neworder.ClickOptionsEvent
import app.neworder.PorchClickEvent
import app.neworder.CommentClickEvent
import app.neworder.TariffClickEvent
import app.neworder.TimeClickEvent
import app.neworder.OnClickLastPlace
import app.neworder.OnClickFirstPlace
import app.neworder.OnClickFirstPlaceButton
import app.neworder.OnClickHome
import app.neworder.WorkClickEvent
import app.neworder.OnClickLastPlaceButton
import app.neworder.DebtClickEvent
import app.neworder.SwitchLoyaltyProduct
import app.neworder.NewOrderAction
import app.neworder.NewOrderComponentSettings
import app.neworder.NewOrderOptions
import app.contactinfo.BackClickListener
import app.contactinfo.ContactInfoOut
import app.promo.welcome.WelcomePromoCodeInput
import orders.placeseditor.EditorInput
import ua.com.soltetec.client.R
import ua.com.soltetec.models.NetworkState
import app.neworder.OrderViewModel
import app.neworder.PlaceViewModel
import app.session2.StringArgs
import app.neworder.TariffViewModel
import app.neworder.PriceViewModel
import app.neworder.PaymentViewModel
import app.neworder.TooltipViewModel
import app.order.payment.PaymentPromoMode
import app.order.time.OrderTimeInput
import app.order.time.OrderTimeOut
import app.orderoptions.OrderOptionsOut
import app.clientsettings.ClientSettingsService
import app.tariffs.TariffsOut
import app.ui.gps.SearchPlaceOut
import comments.CommentOutput
import customalert.Out
import placesearch.PlaceSearchOutput
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.TemplateAddRequest
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.api.places.SaveSearchedPlaceRequest
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.models.User
import ua.com.soltetec.models.settings.ClientSettings
import kotlinx.collections.immutable.toPersistentList
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.promo.WelcomePromoCode
import ua.com.soltetec.models.promo.WelcomePromoCodesByCity
import ua.com.soltetec.models.promo.donation.DonationState

/**
 * Component of the new order screen: holds the route, the order options and the estimate, asks for
 * an estimate when the route or the options change, and creates the order.
 */
class NewOrderComponent : ViewLifecycleAdapter() {

    // Each child is bound while its screen is open; its output closes it.

    lateinit var childRoute: ChildComponent<Any?>
    /**
     * Place search screen. It is bound with the tapped place, its index and the route size, and
     * onSearchOutput writes the chosen place back at that index.
     */
    lateinit var childSearch: ChildComponent<Any?>
    /**
     * Place editor. The first and last place buttons both open it as editable, for a route that is
     * not yet an active order.
     */
    lateinit var childPlaceEditor: ChildComponent<Any?>
    /**
     * Tariff selector. It is bound with toTariffsState of the current options and estimate, and
     * onTariffsOutput stores its choice before closing it.
     */
    lateinit var childTariffSelector: ChildComponent<Any?>
    /**
     * Comment editor. It is opened either on the comment or on the porch entry, depending on which
     * row was tapped.
     */
    lateinit var childCommentEditor: ChildComponent<Any?>
    lateinit var childOrderTime: ChildComponent<Any?>
    lateinit var childOrderOptions: ChildComponent<Any?>
    /**
     * Payment screen. It is bound with the estimate's city and currency, and onPaymentOutput
     * copies the chosen method and promo into the options.
     */
    lateinit var childPayment: ChildComponent<Any?>
    lateinit var childNearCars: ChildComponent<Any?>
    lateinit var childDebt: ChildComponent<Any?>
    lateinit var childMyAddresses: ChildComponent<Any?>
    lateinit var childWelcomePromoCode: ChildComponent<Any?>
    /**
     * Contact info step. It is shown instead of ordering when the tariff is a delivery, and its
     * output can resume createOrder.
     */
    lateinit var childContactInfo: ChildComponent<Any?>
    lateinit var childDonation: ChildComponent<Any?>
    /**
     * Donation intro. onDonationState binds it at most once per isDialogShowed flag.
     */
    lateinit var childDonationAlert: ChildComponent<Any?>
    lateinit var childFeatureDescription: ChildComponent<Any?>
    lateinit var childSearchPlaceOnMap: ChildComponent<Any?>
    /**
     * Closed by onNumberRequest and by onIxdaLinOut, and also asked in onBack.
     */
    lateinit var childIxdaLin: ChildComponent<Any?>
    lateinit var childCustomAlert: ChildComponent<Any?>
    lateinit var childViewAlert: ChildComponent<Any?>
    lateinit var childLoyaltyProgram: ChildComponent<Any?>
    lateinit var childLoyaltyProgramTask: ChildComponent<Any?>
    lateinit var childLoyaltyProgramStories: ChildComponent<Any?>

    /**
     * Typed Any?, but onDonationState and onEstimateChanged cast its value to DonationState. Any
     * other value makes those casts throw.
     */
    lateinit var chanDonationState: Channel2<Any?>
    lateinit var chanCity: Channel2<CitySelection>
    lateinit var chanUser: Channel2<User>
    /**
     * The route being ordered. places[0] is the pickup and the following places lead to the
     * destination, which is how setDestination and toViewModel read it.
     */
    lateinit var chanRoute: Channel2<Route>
    /**
     * Last successful estimate. requestEstimate writes only non-null results, so after a failed
     * request this keeps the older estimate.
     */
    lateinit var chanEstimate: Channel2<Estimate>
    /**
     * Current order options. Every change goes through update with a reducer, and
     * onOrderOptionsChanged decides from the old and new value whether to re-estimate.
     */
    lateinit var chanOrderOptions: Channel2<OrderOptions>
    lateinit var chanActiveEstimate: Channel2<Any?>
    /**
     * Rewritten with a LambdaDispatch built from this component and the route whenever the route
     * changes, or the tariff changes in the options.
     */
    lateinit var chanDeparture: Channel2<Any?>
    lateinit var chanNewOrderComponentSettings: Channel2<NewOrderComponentSettings>
    lateinit var chanToast: Channel2<ToastModel>
    /**
     * Saved favourites. The home and work entries are looked up by favoriteAttribute, and the
     * first match wins.
     */
    lateinit var stateFavouritePlaces: Channel2<Array<Place>>
    lateinit var chanDeepLink: Channel2<DeepLink>
    lateinit var chanLocation: Channel2<Any?>
    lateinit var chanInaccurateLocation: Channel2<Any?>
    lateinit var chanWelcomePromoCodesByCity: Channel2<WelcomePromoCodesByCity>
    lateinit var chanActivatedPromoCodesNotifications: Channel2<ActivatedPromoCodesNotifications>
    lateinit var chanAppInForeground: Channel2<Boolean>
    lateinit var chanContactInfo: Channel2<ContactInfo>
    lateinit var chanCityDetector: Channel2<Any?>
    lateinit var chanMainActions: Channel2<Any?>
    lateinit var chanActiveOrder: Channel2<Any?>
    lateinit var chanOrdersFromServer: Channel2<Any?>
    lateinit var chanNetworkInfo: Channel2<NetworkState>
    /**
     * A pending request to fill the form. onAttached reads it and then resets it, and a successful
     * order resets it again.
     */
    lateinit var chanNewOrder: Channel2<NewOrderOptions>
    lateinit var chanSergeTariffOrders: Channel2<Any?>
    lateinit var chanFeatureDescriptionState: Channel2<Any?>
    lateinit var chanLoyaltyProgramInfo: Channel2<Any?>
    lateinit var chanSelectedPlace: Channel2<Any?>
    lateinit var stateGlobalPaymentMethod: Channel2<PaymentMethod>
    /**
     * The screen model. updateViewModel rebuilds it from the route, options, estimate and
     * favourites, and onUserChanged and applyClientSettings patch single fields of it.
     */
    lateinit var chanViewModel: Channel2<OrderViewModel>
    lateinit var chanTooltipViewModel: Channel2<TooltipViewModel>

    /**
     * Saves the route as a template; its result and error are both ignored by the caller.
     */
    lateinit var asyncAddTemplate: NestedExecutor<TemplateAddRequest.In, Unit>
    lateinit var asyncSavePlace: NestedExecutor<SaveSearchedPlaceRequest.In, Unit>
    /**
     * Prices a list of coordinates with options. Its callback gets an error or an Estimate, and
     * requestEstimate keeps only the Estimate.
     */
    lateinit var asyncEstimate: NestedExecutor<EstimateRequest.Input, Estimate>
    /**
     * Asks the wallet for payment data. handleGooglePayData stores the returned paymentData as the
     * token on the options.
     */
    lateinit var asyncWallet: NestedExecutor<GooglePayRequest, GooglePayPaymentData>
    /**
     * Sends the order. Its callback goes to handleEstimatedOrder together with the estimate that
     * was read when the order was sent.
     */
    lateinit var asyncCreateOrder: NestedExecutor<CreateOrderRequest.Input, Order>

    /**
     * Asked for client settings only when a user passes from not authorized to authorized.
     */
    lateinit var clientSettingsService: ClientSettingsService

    /**
     * On attach, the steps run in this order: bind the route and near-car children, consume the
     * pending new-order request, apply a pending deeplink, build the model, then estimate and sync
     * the user.
     */
    override fun onAttached() {
        childRoute.bind(RouteInput())
        childNearCars.bind(Unit)
        // A request made while another screen showed (a repeated trip) is spent here.
        onNewOrder(chanNewOrder.value)
        // Resetting right after reading keeps the same request from filling the form again on the
        // next attach.
        chanNewOrder.update { NewOrderOptions() }
        // A pending home or work deeplink sets the destination before the first estimate is
        // requested below.
        onDeeplink(chanDeepLink.value)
        updateViewModel()
        // requestEstimate returns early while the route has fewer than two places, so a fresh
        // screen with only a pickup sends nothing.
        requestEstimate()
        // Compared against a default User, so the sign-in branch of onUserChanged also runs for an
        // already authorized user whenever User() is not authorized.
        onUserChanged(chanUser.value, User())
    }

    /**
     * Offers the back press to the children in turn. The || chain stops at the first child that
     * handles it, so alerts and the feature description come before search, the editors and the
     * loyalty screens. It returns false when no child handles it. childRoute and childNearCars,
     * which onAttached binds, are not asked.
     */
    override fun onBack(): Boolean =
        childCustomAlert.handlesBackPress() || childViewAlert.handlesBackPress() ||
            childFeatureDescription.handlesBackPress() || childSearch.handlesBackPress() ||
            childSearchPlaceOnMap.handlesBackPress() || childPlaceEditor.handlesBackPress() ||
            childTariffSelector.handlesBackPress() || childCommentEditor.handlesBackPress() ||
            childOrderTime.handlesBackPress() || childOrderOptions.handlesBackPress() ||
            childPayment.handlesBackPress() || childDebt.handlesBackPress() ||
            childMyAddresses.handlesBackPress() || childWelcomePromoCode.handlesBackPress() ||
            childContactInfo.handlesBackPress() || childDonation.handlesBackPress() ||
            childDonationAlert.handlesBackPress() || childIxdaLin.handlesBackPress() ||
            childLoyaltyProgram.handlesBackPress() || childLoyaltyProgramTask.handlesBackPress() ||
            childLoyaltyProgramStories.handlesBackPress()

    /** Asks for an estimate of the current route with the current options. */
    private fun requestEstimate() {
        // The route is read at call time, so the request reflects any update made just before the
        // call.
        val route = chanRoute.value
        // An estimate needs a pickup and at least one more place. With 0 or 1 places no request
        // goes out and chanEstimate keeps its previous value.
        if (route.places.size < 2) return
        // Sends the places' coordinates in route order together with the current options; the
        // false and null arguments are passed as they stand. An error is dropped, so chanEstimate
        // is simply not updated.
        asyncEstimate.execute(EstimateRequest.Input(route.places.map { it.latLon }, chanOrderOptions.value, false, null)) { _: ErrorResponse?, estimate: Estimate? ->
            if (estimate != null) chanEstimate.update { estimate }
        }
    }

    /**
     * Creates the order for the current route, options and estimate. With Google Pay the payment
     * data is asked for first, and the order is created once it arrives.
     */
    private fun createOrder() {
        // Both values are read once. The estimate read here is the one handed to
        // handleEstimatedOrder, even if a newer one arrives while the request runs.
        val options = chanOrderOptions.value
        val estimate = chanEstimate.value
        // This is the wallet step. Once handleGooglePayData has stored the token and called
        // createOrder again, this test is false and the order request below is sent.
        if (options.paymentMethod.type == PaymentType.GOOGLE_PAY && options.googlePlayToken == null) {
            // The wallet amount is the matched tariff's estimated cost plus tips. For example, a
            // cost of 120 with tips of 15 gives 135.
            val price = estimate.getTariff(options).estimate.cost + options.tips
            // The country and currency codes come from the estimate. The gateway, merchant and
            // auth methods come from the payment method data on the options.
            asyncWallet.execute(GooglePayRequest(price, estimate.country.code, estimate.currency.code,
                options.paymentMethodGateway, options.paymentMethodMerchant, options.paymentMethod.authMethods)) { error: ErrorResponse?, data: GooglePayPaymentData? ->
                handleGooglePayData(this, error, data)
            }
            // Without this return the order would go out before any token exists.
            return
        }
        // Without a token an empty string is sent. The contact info and the route are read here,
        // at send time.
        val input = CreateOrderRequest.Input(chanContactInfo.value, options, options.googlePlayToken ?: "",
            options.paymentMethodMerchant, options.paymentMethodGateway, chanRoute.value, estimate)
        // The flag tells handleEstimatedOrder whether a Google Pay token went into this request,
        // so that it can clear the token afterwards.
        asyncCreateOrder.execute(input) { error: ErrorResponse?, order: Order? ->
            handleEstimatedOrder(this, estimate, options.googlePlayToken != null, error, order)
        }
    }

    /**
     * Handles an action of the view: creates the order, saves the route as a template, or opens
     * the editor of a place, the tariff, the comment, the options or the payment.
     */
    fun onViewAction(action: NewOrderAction) {
        // The route, options and estimate are read once before the when, so each branch decides on
        // the same snapshot.
        val route = chanRoute.value
        val options = chanOrderOptions.value
        val estimate = chanEstimate.value
        when (action) {
            // A delivery asks for the contact info first; the order is created once it is given.
            is CreateOrderClickEvent -> if (estimate.getTariff(options).isDelivery) childContactInfo.bind(BackClickListener(route.places.size)) else createOrder()
            is OnClickFirstPlaceButton, is OnClickLastPlaceButton -> childPlaceEditor.bind(EditorInput(isActiveOrder = false, isEditable = true))
            is DebtClickEvent -> childDebt.bind(Unit)
            is OnClickHome -> favourite(Place.FavoriteAttribute.Home)?.let { setDestination(it) }
            is WorkClickEvent -> favourite(Place.FavoriteAttribute.Work)?.let { setDestination(it) }
            is OnClickFirstPlace -> childSearch.bind(PlaceSearchInput(route.places.getOrNull(0), 0, route.places.size))
            is OnClickLastPlace -> {
                // The last-place search targets index size - 1, but never below 1. A one-place
                // route gets index 1, which onSearchOutput appends as the destination. A
                // three-place route gets index 2, which replaces the last place.
                val index = maxOf(1, route.places.size - 1)
                // getOrNull gives null when the index is past the end, so the search opens empty
                // for a missing destination.
                childSearch.bind(PlaceSearchInput(route.places.getOrNull(index), index, route.places.size))
            }
            is TariffClickEvent -> childTariffSelector.bind(toTariffsState(options, estimate))
            is TimeClickEvent -> childOrderTime.bind(OrderTimeInput(options.orderTime, estimate.getAvailableOrderTimes(options), estimate.tzOffset))
            is CommentClickEvent, is PorchClickEvent -> childCommentEditor.bind(OrderCommentInput(
                if (action is PorchClickEvent) CommentsEntryType.PORCH else CommentsEntryType.COMMENT,
                options.comment.comment, options.comment.porch.toIntOrNull()))
            is ClickOptionsEvent -> {
                // The tariff that the estimate matches to the current options supplies both the
                // offered services and the delivery flag.
                val tariff = estimate.getTariff(options)
                // Only the ids of the selected options are passed. The empty list and the trailing
                // false are passed as they stand.
                childOrderOptions.bind(OrderOptionsIn(tariff.services, options.options.map { it.id }, emptyList(),
                    options.passenger, estimate.country, estimate.currency, tariff.isDelivery, false))
            }
            is PaymentsClickEvent -> childPayment.bind(EditMode(estimate.cityId, estimate.currency))
            is AddTipsClickEvent -> chanOrderOptions.update { it.copy(tips = estimate.addTips(it)) }
            is RemoveTipsClickEvent -> chanOrderOptions.update { it.copy(tips = estimate.removeTips(it)) }
            is SwitchLoyaltyProduct -> chanOrderOptions.update { it.copy(loyaltyProduct = if (action.included) estimate.loyaltyProduct else null) }
            is AddTemplateClickEvent -> asyncAddTemplate.execute(TemplateAddRequest.In(chanCity.value.city, chanRoute.value,
                chanEstimate.value, chanOrderOptions.value, chanContactInfo.value)) { _: ErrorResponse?, _: Unit? -> }
        }
    }

    /** Shows the current route, options and estimate on the screen. */
    private fun updateViewModel() {
        // The current model is passed as the base, so fields that toViewModel does not set, such
        // as userAuthorized, userBonuses and loyaltyEnabled, survive every rebuild.
        chanViewModel.update { toViewModel(chanRoute.value, chanOrderOptions.value, chanEstimate.value, stateFavouritePlaces.value, it) }
    }

    fun onRouteChanged(route: Route, old: Route) {
        // Only a change in the places list triggers a new estimate. Any route change still
        // refreshes the departure and the model.
        if (old.places != route.places) requestEstimate()
        // The departure is recomputed on every route change, even when the places are equal.
        chanDeparture.update(LambdaDispatch(27, this, route))
        updateViewModel()
    }

    fun onOrderOptionsChanged(options: OrderOptions, old: OrderOptions) {
        // Only the tariff, payment method, order time and promo feed the estimate here. Changes to
        // tips, the comment, services or contact data just rebuild the model.
        if (old.tariff != options.tariff || old.paymentMethod != options.paymentMethod ||
            old.orderTime != options.orderTime || old.promo != options.promo) requestEstimate()
        // The departure carries the chosen tariff, so a tariff change refreshes it even when the
        // route stays the same.
        if (old.tariff != options.tariff) chanDeparture.update(LambdaDispatch(27, this, chanRoute.value))
        updateViewModel()
    }

    /** Keeps the estimate as the active one; a welcome code that the estimate brings for a city not yet shown becomes the active code. */
    fun onEstimateChanged(estimate: Estimate, old: Estimate) {
        // Every new estimate is copied into chanActiveEstimate before anything else is done with
        // it.
        chanActiveEstimate.update { estimate }
        val code = estimate.welcomePromoCode
        // A missing or empty welcome code leaves the welcome code state untouched.
        if (code != null && code.isNotEmpty) chanWelcomePromoCodesByCity.update {
            // If the code's city was already shown, the same state is returned. Otherwise the code
            // is set as the active one, which onWelcomePromoCodeReceived can then open.
            if (it.isShowedWelcomePromoCodeByCity(WelcomePromoCodesByCity(code))) it else it.setActiveWelcomePromoCodeToCopy(code)
        }
        // Donation availability follows the estimate's donations flag through applyDonation; the
        // cast needs the channel to hold a DonationState.
        chanDonationState.update { applyDonation(estimate, it as DonationState) }
        updateViewModel()
    }

    /** A new order asked for elsewhere (a repeated or return trip, a template, a place) fills the route and the options. */
    fun onNewOrder(request: NewOrderOptions) {
        // A request without a route changes nothing, not even its options.
        val route = request.orderRoute ?: return
        // The route keeps its other fields and takes a copy of the requested places.
        chanRoute.update { it.setPlaces(route.places.toList()) }
        // Given options replace the current ones whole. Null options keep the current ones.
        request.orderOptions?.let { options -> chanOrderOptions.update { options } }
    }

    fun onCityChanged(city: Any?, old: Any?) {}
    /**
     * The loyalty card, with the user's points, shows only for an authorized user whose client
     * settings offer loyalty; the settings are asked for when the user signs in.
     */
    fun onUserChanged(user: User, old: User) {
        // Runs on every user change, sign-out included, so the authorization flag and the points
        // follow the current user.
        chanViewModel.update { it.copy(userAuthorized = user.isAuthorized(), userBonuses = user.bonuses) }
        // Only the passage from not authorized to authorized fetches settings, so repeated updates
        // of a signed-in user do not fetch them again.
        if (user.isAuthorized() && !old.isAuthorized()) {
            // The settings arrive in a callback and only set loyaltyEnabled on whatever model is
            // current at that moment.
            clientSettingsService.fetchClientSettings { settings -> chanViewModel.update { applyClientSettings(settings, it) } }
        }
    }
    fun onLocationChanged(old: Any?, location: Any?) {}
    /**
     * This handler gets (old, new), but onWelcomePromoCodeReceived takes (new, old), so the
     * arguments are swapped here.
     */
    fun onWelcomePromoCodeChanged(old: WelcomePromoCodesByCity, promoCodes: WelcomePromoCodesByCity) = onWelcomePromoCodeReceived(promoCodes, old)

    fun featureDescriptionClicked(output: Any?) {
        childFeatureDescription.unbind()
    }
    fun searchPlaceOnMapOut(output: SearchPlaceOut) {
        onSearchPlaceOnMapOut(output)
    }
    fun onNumberRequest(output: Any?) {
        childIxdaLin.unbind()
    }
    fun onDonationStateChanged(state: Any?) {
        onDonationState(state)
    }
    /** The place rows offer the saved home and work. */
    fun onFavouritePlacesChanged(places: Array<Place>) {
        // The favourites feed only the home and work buttons in toViewModel, so a rebuild is all a
        // change needs.
        updateViewModel()
    }
    /** The home or work shortcut with a saved favourite makes the favourite the destination. */
    fun onDeeplink(deepLink: DeepLink) {
        // Only the home and work deeplinks carry a place. Any other kind returns here without
        // touching the route or clearing the deeplink.
        val place = when (deepLink) {
            is DeepLink.OnFavoriteHome -> deepLink.place
            is DeepLink.OnFavoriteWork -> deepLink.place
            else -> return
        }
        setDestination(place)
        // Clearing to Empty keeps the same deeplink from being applied twice, for instance by
        // onAttached on a later attach.
        chanDeepLink.update { DeepLink.Empty }
    }
    /** Makes the place the destination, after the pickup. */
    private fun setDestination(place: Place) {
        // Only the pickup is kept. Route A, B, C with destination D becomes A, D, and an empty
        // route becomes just D.
        chanRoute.update { it.setPlaces(it.places.take(1) + place) }
    }
    /** The saved favourite with the attribute, as the home and work buttons offer it. */
    private fun favourite(attribute: Place.FavoriteAttribute): Place? =
        stateFavouritePlaces.value.firstOrNull { it.favoriteAttribute == attribute }
    fun onLocationReceived(location: Any?, old: Any?) {}
    /** A new active welcome code is shown. */
    fun onWelcomePromoCodeReceived(promoCodes: WelcomePromoCodesByCity, old: WelcomePromoCodesByCity) {
        // The dialog opens only when there are codes and the old state differs from the new active
        // code per isDifferentWith. Re-emitting the same state does not reopen it.
        if (promoCodes.isNotEmpty && old.isDifferentWith(promoCodes.activeWelcomePromoCode)) {
            childWelcomePromoCode.bind(WelcomePromoCodeInput(welcomePromoCode = promoCodes.activeWelcomePromoCode))
        }
    }
    /** Shows the activated promo code of a push to the rider and writes the rest back. */
    fun onActivatedPromoCodesNotifications(notifications: ActivatedPromoCodesNotifications) {
        // showAndRemoveLastInCopy receives two callbacks. The first formats a title into the
        // ui_discount_promoAdded toast, and the second stores the remaining notifications back in
        // the channel.
        notifications.showAndRemoveLastInCopy({ title -> chanToast.update { ToastModel.create(R.string.ui_discount_promoAdded, title) } },
            { rest -> chanActivatedPromoCodesNotifications.update { rest } })
    }
    fun onContactInfo(contactInfo: ContactInfo) {
        onContactInfoChanged(contactInfo)
    }
    fun onRemoteConfigFetched(fetch: Any?) {}
    /** Back on line, a route without an estimate is estimated again. */
    fun onNetworkInfoChanged(networkInfo: NetworkState) {
        // requestEstimate still skips a route with fewer than two places, so regaining the network
        // does not price a route that has only a pickup.
        if (networkInfo.enabled && !chanEstimate.value.hasEstimate) requestEstimate()
    }
    /**
     * The app-wide payment method replaces the one on the options, which then triggers a
     * re-estimate through onOrderOptionsChanged.
     */
    fun onGlobalPaymentMethod(paymentMethod: PaymentMethod) {
        onGlobalPaymentChanged(paymentMethod)
    }
    /** Puts the searched place into the route at its index, saves it as searched and closes the search. */
    fun onSearchOutput(output: PlaceSearchOutput) {
        // A search that returns no place leaves the route alone, and because the unbind below is
        // never reached, the search also stays open.
        val place = output.place ?: return
        chanRoute.update { route ->
            val places = route.places.toMutableList()
            // An index inside the list replaces that place. An index at or past the end appends,
            // so index 1 on a one-place route adds the destination.
            if (output.placeIndex < places.size) places[output.placeIndex] = place else places.add(place)
            route.copy(places = places)
        }
        // This runs after the route update. applyPlaceSearch copies a favourite's comment and
        // porch only for index 0.
        onSearchResult(output)
        // The place is saved as searched for the current city. The result and any error are
        // ignored.
        asyncSavePlace.execute(SaveSearchedPlaceRequest.In(place, chanCity.value.city)) { _: ErrorResponse?, _: Unit? -> }
        childSearch.unbind()
    }

    fun onEditorOutput(output: Any?) {
        childPlaceEditor.unbind()
    }

    fun onTariffsOutput(output: TariffsOut) {
        // The options are updated before the selector is closed.
        onTariffSelected(output)
        childTariffSelector.unbind()
    }

    fun onCommentOutput(output: CommentOutput) {
        onCommentEdited(output)
        childCommentEditor.unbind()
    }

    fun onOrderTimeOutput(output: OrderTimeOut) {
        onTimeEdited(output)
        childOrderTime.unbind()
    }

    fun onOrderOptionsOutput(output: OrderOptionsOut) {
        onOptionSelected(output)
        // The options screen can report changes without closing, and only an output with exit set
        // unbinds it.
        if (output.exit) childOrderOptions.unbind()
    }
    fun onPaymentOutput(output: PaymentPromoMode) {
        // A null selection keeps the current payment method or promo, so leaving without a choice
        // changes nothing.
        chanOrderOptions.update { options ->
            options.copy(paymentMethod = output.selectedPaymentMethod ?: options.paymentMethod,
                promo = output.selectedPromoCode ?: options.promo)
        }
        childPayment.unbind()
    }
    fun onDebtOutput(output: Any?) {
        childDebt.unbind()
    }
    fun onMyAddressesOutput(output: Any?) {
        childMyAddresses.unbind()
    }
    fun onWelcomePromoCodeOutput(output: Any?) {
        childWelcomePromoCode.unbind()
    }
    fun onContactInfoOutput(output: Any?) {
        childContactInfo.unbind()
        // The cast needs a ContactInfoOut. isOrderCreated resumes the createOrder that
        // onViewAction deferred for a delivery, after the child is already unbound.
        if ((output as ContactInfoOut).isOrderCreated) createOrder()
    }
    fun onDonationFeatureOutput(output: Any?) {
        childDonation.unbind()
    }
    fun onDonationFeatureAlertOutput(output: Any?) {
        childDonationAlert.unbind()
    }
    fun onWelcome(output: Any?) {}
    fun onBack(output: Any?) {}
    fun onCustomAlert(output: Any?) {
        childCustomAlert.unbind()
    }
    fun onViewAlert(output: Any?) {
        childViewAlert.unbind()
    }
    fun onCustomAlertOut(out: Out) = onCustomAlert(out)
    fun onAlertOut(out: AlertOut) = onViewAlert(out)
    fun onLoyaltyProgram(arg: Any?) {
        childLoyaltyProgram.unbind()
    }
    fun onLoyaltyProgramTask(arg: Any?) {
        childLoyaltyProgramTask.unbind()
    }
    fun onLoyaltyProgramStories(arg: Any?) {
        childLoyaltyProgramStories.unbind()
    }

    fun onFavouritesChanged(places: Array<Place>) = onFavouritePlacesChanged(places)
    fun onNewDeeplink(deepLink: DeepLink) = onDeeplink(deepLink)
    fun onActivatedPromoCodesNotificationsChanged(notifications: ActivatedPromoCodesNotifications) = onActivatedPromoCodesNotifications(notifications)
    /** Back in the foreground, promo codes activated meanwhile are shown. */
    fun onAppInForeground(appInForeground: Boolean) {
        // Only the switch to the foreground replays the pending notifications; going to the
        // background does nothing.
        if (appInForeground) onActivatedPromoCodesNotifications(chanActivatedPromoCodesNotifications.value)
    }
    fun onContactInfoChanged(contactInfo: ContactInfo) {
        // withContact sets the delivery role from the contact's mode, and sets the passenger only
        // when the contact has one.
        chanOrderOptions.update { withContact(it, contactInfo) }
    }
    fun onStateOfFetchRCChanged(state: Any?) {}
    fun onNetworkStateChanged(state: NetworkState) = onNetworkInfoChanged(state)
    fun onGlobalPaymentChanged(paymentMethod: PaymentMethod) {
        chanOrderOptions.update { it.copy(paymentMethod = paymentMethod) }
    }
    fun onFeatureDescriptionOut(output: Any?) {
        childFeatureDescription.unbind()
    }
    fun onSearchResult(output: PlaceSearchOutput) {
        chanOrderOptions.update { applyPlaceSearch(output, it) }
    }
    fun onTariffSelected(output: TariffsOut) {
        chanOrderOptions.update { applyTariffsOut(this, output, it) }
    }
    fun onCommentEdited(output: CommentOutput) {
        chanOrderOptions.update { applyEditedComment(output, it) }
    }
    fun onTimeEdited(output: OrderTimeOut) {
        chanOrderOptions.update { applyOrderTime(output, it) }
    }
    fun onOptionSelected(output: OrderOptionsOut) {
        chanOrderOptions.update { applyOptionsOut(output, it) }
    }
    fun onPaymentMethodSelected(output: Any?) {
        childPayment.unbind()
    }
    fun onDeptOut(output: Any?) {
        childDebt.unbind()
    }
    fun onFavoriteOut(output: Any?) {
        childMyAddresses.unbind()
    }
    fun onSearchPlaceOnMapOut(output: SearchPlaceOut) {
        val place = output.place ?: return
        // A place picked on the map is always appended at the end, unlike onSearchOutput, which
        // can replace an index. Without a place the map child stays open.
        chanRoute.update { route -> route.copy(places = route.places + place) }
        childSearchPlaceOnMap.unbind()
    }
    fun onContactInfoOut(output: Any?) = onContactInfoOutput(output)
    fun onDonationAlertChildOut(output: Any?) {
        childDonationAlert.unbind()
    }
    fun onPromoChanged(promo: Any?) {}
    fun onIxdaLinOut(output: Any?) {
        childIxdaLin.unbind()
    }
    fun onDonationState(state: Any?) {
        // The intro shows once, when donations first become enabled for the user.
        val donationState = state as DonationState
        // isBound keeps the alert from being bound twice if the state arrives again before the
        // flag below is stored.
        if (donationState.isEnabled && !donationState.isDialogShowed && !childDonationAlert.isBound) {
            childDonationAlert.bind(Unit)
            // The flag is set right after binding, so later emissions with donations still enabled
            // skip the intro.
            chanDonationState.update { (it as DonationState).copy(isDialogShowed = true) }
        }
    }
    fun onEditPlaces(unit: Unit) {
        childPlaceEditor.unbind()
    }
    fun onWelcomePromoCodeOut(unit: Unit) {
        childWelcomePromoCode.unbind()
    }
    fun onDonationChildOut(unit: Unit) {
        childDonation.unbind()
    }
    fun onPaymentsChanged(unit: Unit) {}
    fun onLoyaltyProgramTaskOut(unit: Unit) {
        childLoyaltyProgramTask.unbind()
    }
    fun onStoriesChildOut(unit: Unit) {
        childLoyaltyProgramStories.unbind()
    }

    companion object {
        // Reducers of the order options channel: the captured value applied to the current options.

        @JvmStatic
        fun applyTariffsOut(newOrderComponent: NewOrderComponent, operations: TariffsOut, orderOptions: OrderOptions): OrderOptions =
            orderOptions.copy(tariff = orderOptions.tariff.copy(tariff = operations.selectedTariff),
                passengers = operations.passengers ?: orderOptions.passengers)

        /**
         * The payment method and the promo are set together, and the given promo replaces any
         * current one.
         */
        @JvmStatic
        fun applyPaymentMethod(paymentMethod: PaymentMethod, promoCode: PromoCode, orderOptions: OrderOptions): OrderOptions =
            orderOptions.copy(paymentMethod = paymentMethod, promo = promoCode)

        @JvmStatic
        fun applyAlertOut(newOrderComponent: NewOrderComponent, output: AlertOut, options: OrderOptions): OrderOptions = options

        /**
         * The new options are taken only when an estimate exists. With null, the old options stay.
         */
        @JvmStatic
        fun applyEstimate(bestEstimate: Estimate?, orderOptions: OrderOptions, newOrderOptions: OrderOptions): OrderOptions =
            if (bestEstimate == null) orderOptions else newOrderOptions

        /**
         * The delivery role always follows the mode; a null passenger keeps the current one.
         */
        @JvmStatic
        fun applyContactInfo(orderOptions: OrderOptions, mode: ContactInfo.Mode, info: ContactInfo): OrderOptions =
            orderOptions.copy(deliveryRole = mode, passenger = info.passenger ?: orderOptions.passenger)

        @JvmStatic
        fun applyContactInfo(options: OrderOptions, info: ContactInfo): OrderOptions = applyContactInfo(options, info.mode, info)

        @JvmStatic
        fun withContact(options: OrderOptions, contact: ContactInfo): OrderOptions = applyContactInfo(options, contact.mode, contact)

        @JvmStatic
        fun mergeOrderOptions(options: OrderOptions, current: OrderOptions): OrderOptions = options

        /**
         * A null outTime keeps the current order time.
         */
        @JvmStatic
        fun applyOrderTime(orderTime: OrderTimeOut, options: OrderOptions): OrderOptions =
            options.copy(orderTime = orderTime.outTime ?: options.orderTime)

        /**
         * Marks the comment as edited by hand, which stops applyPlace from later overwriting it
         * with a favourite's saved comment. A null porch number is stored as an empty string.
         */
        @JvmStatic
        fun applyEditedComment(commentOutput: CommentOutput, orderOptions: OrderOptions): OrderOptions =
            orderOptions.copy(comment = orderOptions.comment.copy(comment = commentOutput.comment,
                porch = commentOutput.porchNumber?.toString() ?: "", editedManually = true))

        /**
         * The selected options and the passenger are replaced whole, so a null outPassenger clears
         * the passenger.
         */
        @JvmStatic
        fun applyOptionsOut(out: OrderOptionsOut, orderOptions: OrderOptions): OrderOptions =
            orderOptions.copy(options = out.outOptions, passenger = out.outPassenger)

        /** A searched pickup place brings its saved comment and porch into the options. */
        @JvmStatic
        fun applyPlaceSearch(placeSearchOutput: PlaceSearchOutput, orderOptions: OrderOptions): OrderOptions {
            val place = placeSearchOutput.place ?: return orderOptions
            // Only index 0, the pickup, brings a comment and porch. Searching a destination leaves
            // the options unchanged.
            return if (placeSearchOutput.placeIndex == 0) applyPlace(place, orderOptions) else orderOptions
        }

        /** Fills the comment and porch from a favourite place, unless the user edited the comment. */
        @JvmStatic
        fun applyPlace(place: Place, options: OrderOptions): OrderOptions =
            if (options.comment.editedManually || place.favoriteUuid == null) options
            else options.copy(comment = options.comment.copy(comment = place.favoriteComment.orEmpty(),
                porch = place.favoritePorch?.toString().orEmpty()))

        @JvmStatic
        fun applyPlaceToRoute(place: Place, options: OrderOptions): OrderOptions = applyPlace(place, options)

        @JvmStatic
        fun applyPlaceToOptions(place: Place, options: OrderOptions): OrderOptions = applyPlace(place, options)

        @JvmStatic
        fun applyOrderOptions(host: Any?, options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun applyOrderOptions(component: NewOrderComponent, enabled: Boolean, options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun applyOptions(arg: Any?, options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun updateOptionsForRoute(route: Route, options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun resetOptionsForRoute(route: Route, options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun openPaymentDialog(options: OrderOptions): OrderOptions = options

        @JvmStatic
        fun showImmediateOrderSorryMessage(options: OrderOptions): OrderOptions = options

        // Reducers of the route channel.

        @JvmStatic
        fun applySearchedPlace(place: Place, info: SearchPlaceOut, route: Route): Route =
            route.copy(places = route.places.map { if (it == place) info.place ?: it else it })

        @JvmStatic
        fun applyRoute(arg: Any?, route: Route): Route = route

        /**
         * Takes arg when it is a Route; null or any other type keeps the current route.
         */
        @JvmStatic
        fun updateRoute(arg: Any?, route: Route): Route = arg as? Route ?: route

        @JvmStatic
        fun refreshRoute(arg: Any?, route: Route): Route = route

        @JvmStatic
        fun onRouteChanged(arg: Any?, route: Route): Route = route

        @JvmStatic
        fun onRouteChanged(route: Route): Route = route

        @JvmStatic
        fun onRouteUpdated(route: Route): Route = route

        @JvmStatic
        fun setRoute(arg: Any?, route: Route): Route = route

        @JvmStatic
        fun syncRoute(arg: Any?, route: Route): Route = route

        @JvmStatic
        fun copyRoute(arg: Any?, route: Route): Route = route.copy()

        @JvmStatic
        fun onInputPlaceClick(route: Route): Route = route

        @JvmStatic
        fun onRouteResult(idx: Int, route: Route, component: NewOrderComponent, success: Boolean): Any? = Unit

        // Reducers of the estimate channel.

        @JvmStatic
        fun mergeEstimate(estimate: Estimate, current: Estimate): Estimate = estimate

        @JvmStatic
        fun applyAmount(estimate: Estimate, amount: Int): Any? = amount

        @JvmStatic
        fun replaceEstimate(estimate: Estimate, current: Estimate): Estimate = estimate

        /**
         * Only isEnabledOnServer changes and the other fields are kept, so onDonationState still
         * decides about the intro.
         */
        @JvmStatic
        fun applyDonation(estimate: Estimate, state: DonationState): DonationState = state.copy(isEnabledOnServer = estimate.donations)

        @JvmStatic
        fun keepEstimate(estimate: Estimate, current: Estimate): Estimate = current

        @JvmStatic
        fun refreshEstimate(estimate: Estimate, current: Estimate): Estimate = estimate

        @JvmStatic
        fun applyWelcomePromoCodes(enabled: Boolean, estimate: Estimate, promoCodes: WelcomePromoCodesByCity): WelcomePromoCodesByCity = promoCodes

        @JvmStatic
        fun setWelcomePromoCodes(promoCodes: WelcomePromoCodesByCity): WelcomePromoCodesByCity = promoCodes

        // Reducers of the order lists.

        @JvmStatic
        fun updateOrderSet(order: Order, orders: Set<*>): Set<*> = orders + order

        @JvmStatic
        fun mergeOrder(order: Order, current: Order): Order = order

        /**
         * Returns a new array one entry longer, with the order at the end. The given array is not
         * changed.
         */
        @JvmStatic
        fun updateOrderCopyArray(order: Order, orders: Array<Order>): Array<Order> = orders + order

        /** What the tariff selector shows: the estimated tariffs with the current choice. */
        @JvmStatic
        fun toTariffsState(options: OrderOptions, estimate: Estimate): TariffsState =
            TariffsState(estimate.tariffs, options.tariff.tariff, false, options.promo?.value, options.promo?.maxValue,
                options.promo?.type, options.options, false, options.paymentMethod.surcharge)

        // Reducers of the view model.

        /** The pickup, or with several stops the destinations, as a place row shows them. */
        @JvmStatic
        fun toPlaceViewModel(places: List<Place>, isDelivery: Boolean): PlaceViewModel {
            // With no places the row carries only the delivery flag. This is the last row of a
            // one-place route, since toViewModel drops the pickup.
            val place = places.firstOrNull() ?: return PlaceViewModel(isDelivery = isDelivery)
            // Each name prefers the favourite name, then the zone name, then nameOld, else an
            // empty string. The names list and showCount are filled only for two or more places:
            // three stops give three names and showCount true.
            return PlaceViewModel(
                name = StringArgs(place.favoriteName ?: place.zoneName ?: place.nameOld ?: ""),
                names = if (places.size > 1) places.map { StringArgs(it.favoriteName ?: it.zoneName ?: it.nameOld ?: "") } else emptyList(),
                address = place.name2 ?: "",
                showCount = places.size > 1,
                isDelivery = isDelivery,
            )
        }

        /** The screen's model for the route, the order options and their estimate; both place rows offer the saved home and work. */
        @JvmStatic
        fun toViewModel(route: Route, options: OrderOptions, estimate: Estimate, favourites: Array<Place>, model: OrderViewModel): OrderViewModel {
            // The tariff matched to the options decides the delivery flags of both rows and fills
            // the tariff row. A null passenger count is shown as -1.
            val tariff = estimate.getTariff(options)
            val payment = options.paymentMethod
            // The home and work buttons appear on both place rows as soon as any favourite carries
            // that attribute.
            val showHome = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Home }
            val showWork = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Work }
            // The given model is copied, so fields not listed keep their values. Without an
            // estimate the previous price stays on screen instead of being cleared.
            return model.copy(
                firstPlace = toPlaceViewModel(route.places.take(1), tariff.isDelivery).copy(showHome = showHome, showWork = showWork),
                lastPlace = toPlaceViewModel(route.places.drop(1), tariff.isDelivery).copy(showButton = route.places.size > 1,
                    showHome = showHome, showWork = showWork),
                payment = PaymentViewModel(payment.type.iconId, payment.type.txtId, payment.description,
                    payment.cardMask ?: "", payment.surcharge, payment.valueCurrency),
                tariff = TariffViewModel(tariff.name, options.passengers ?: -1, tariff.tariffIcon, tariff.isDelivery),
                price = if (!estimate.hasEstimate) model.price else PriceViewModel(
                    totalPrice = estimate.getCost(options),
                    priceWithoutDiscount = estimate.getCostWithoutPromo(options),
                    hasTips = options.tips > 0,
                    currency = estimate.currency,
                    highDemand = estimate.getSurgeCost(options) != null,
                    isMinPrice = false,
                    isAddTipsEnabled = true,
                    isRemoveTipsEnabled = options.tips > 0,
                    discount = options.promo?.takeIf { it.isNotEmpty() }?.value,
                    discountType = options.promo?.takeIf { it.isNotEmpty() }?.type,
                    isWelcomePromoDiscount = false,
                    debt = estimate.debt,
                ),
                comment = options.comment,
                orderTime = options.orderTime,
                optionsCount = options.options.size,
                options = options.options.map { it.name },
                hasEstimation = estimate.hasEstimate,
                placesCount = route.places.size,
                isDelivery = tariff.isDelivery,
                showDonation = estimate.donations,
                loyaltyProduct = estimate.loyaltyProduct,
                loyaltyProductIncluded = options.loyaltyProduct != null,
                loyaltyChallenges = estimate.challenges.toPersistentList(),
            )
        }

        @JvmStatic
        fun applyBreakpoints(breakpoints: Array<Place>, newOrderComponent: NewOrderComponent, orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        /**
         * Sets both rows directly, and idx becomes placesCount.
         */
        @JvmStatic
        fun bindPlaces(start: PlaceViewModel, end: PlaceViewModel, idx: Int, orderViewModel: OrderViewModel): OrderViewModel =
            orderViewModel.copy(firstPlace = start, lastPlace = end, placesCount = idx)

        /**
         * The cast needs a ClientSettings, and only the loyalty flag is taken from it.
         */
        @JvmStatic
        fun applyClientSettings(settings: Any?, orderViewModel: OrderViewModel): OrderViewModel =
            orderViewModel.copy(loyaltyEnabled = (settings as ClientSettings).isAvailableClientLoyalty)

        @JvmStatic
        fun applyEnabledState(enabled: Any?, orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun reduceDonationSum(sum: Any?, orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun withFeatureDescription(state: FeatureDescriptionState, orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        /**
         * Sets isLoading, which withoutOrderProgress below clears again.
         */
        @JvmStatic
        fun withOrderProgress(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel.copy(isLoading = true)

        @JvmStatic
        fun withoutOrderProgress(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel.copy(isLoading = false)

        @JvmStatic
        fun withOrderEnabled(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun withOrderDisabled(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun withOrderRefreshed(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun onOrderUpdate(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun onEnterPromoCodeClick(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun onWelcomeStartWithDiscount(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun checkOrder(orderViewModel: OrderViewModel): OrderViewModel = orderViewModel

        @JvmStatic
        fun withPromoCodes(captured: ActivatedPromoCodesNotifications, current: ActivatedPromoCodesNotifications): ActivatedPromoCodesNotifications = captured

        @JvmStatic
        fun buildTooltipState(amount: Double, currency: Currency, estimate: Estimate, options: OrderOptions, promoCode: WelcomePromoCode?,
                              paymentMethod: PaymentMethod, label: String, tip: Double, tooltip: TooltipViewModel): TooltipViewModel = tooltip

        @JvmStatic
        fun setupPaymentMethodViewModel(settings: NewOrderComponentSettings): NewOrderComponentSettings = settings

        @JvmStatic
        fun setDarkTheme(dark: Boolean): Boolean = dark

        // Reducers of the other channels.

        @JvmStatic
        fun onDeepLinkHandle(deepLink: DeepLink): DeepLink = deepLink

        @JvmStatic
        fun processDeepLink(deepLink: DeepLink): DeepLink = deepLink

        @JvmStatic
        fun onMainAction(action: MainAction): MainAction = action

        @JvmStatic
        fun showError(action: MainAction): MainAction = action

        @JvmStatic
        fun setLiquidPaymentMethods(action: MainAction): MainAction = action

        @JvmStatic
        fun onOrderSuccess(options: NewOrderOptions): NewOrderOptions = options

        @JvmStatic
        fun onDisplayedToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun showToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun showSuccessOrder(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun showErrorToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun hideToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun onToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun onErrorToast(toast: ToastModel): ToastModel = toast

        @JvmStatic
        fun onDonationButtonClick(state: DonationState): DonationState = state

        @JvmStatic
        fun onFeatureDescriptionShown(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionClosed(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionAccepted(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionSkipped(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionUpdated(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionReset(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onFeatureDescriptionOpened(state: FeatureDescriptionState): FeatureDescriptionState = state

        @JvmStatic
        fun onLoyaltyProgramInfo(info: Any?): Any? = info

        @JvmStatic
        fun onDeparture(departure: Any?): Any? = departure

        @JvmStatic
        fun onAvailabilityChanged(available: Boolean): Boolean = available

        @JvmStatic
        fun applyTariffs(tariffsOut: TariffsOut, departure: Any?): Any? = departure

        /** The route's pickup with the chosen tariff, which the near cars and the order socket read. */
        @JvmStatic
        fun updateDeparture(component: NewOrderComponent, route: Route, departure: Departure): Departure =
            OrderWaitComponent.withDepartureFromPlaces(route.places.toTypedArray(), component.chanOrderOptions.value, departure)

        @JvmStatic
        fun updateDonationState(component: NewOrderComponent, state: DonationState, viewState: Any?): Any? = Unit

        @JvmStatic
        fun updateUserState(user: Any?, component: NewOrderComponent, viewState: Any?): Any? = Unit

        // Request callbacks.

        /** Keeps the Google Pay token in the options and creates the order with it. */
        @JvmStatic
        fun handleGooglePayData(component: NewOrderComponent, error: ErrorResponse?, data: GooglePayPaymentData?): Any? {
            // Without payment data the error is dropped and no order is sent; the button can be
            // pressed again.
            if (data == null) return Unit
            // The token is stored before createOrder is called, so that its missing-token check
            // passes and the order goes out instead of the wallet being asked again.
            component.chanOrderOptions.update { it.copy(googlePlayToken = data.paymentData) }
            component.createOrder()
            return Unit
        }

        @JvmStatic
        fun handleUnitResponse(component: NewOrderComponent, error: ErrorResponse?, value: Unit?): Any? = Unit

        /**
         * Makes the created order the active one; a Google Pay token is spent either way. A refusal
         * that the request leaves to its caller (an unpaid debt, a locked account) shows as a toast.
         */
        @JvmStatic
        fun handleEstimatedOrder(component: NewOrderComponent, estimate: Estimate, flag: Boolean, error: ErrorResponse?, order: Order?): Any? {
            // With the token cleared after both success and failure, the next createOrder sees
            // null and asks the wallet for a fresh one.
            if (flag) component.chanOrderOptions.update { it.copy(googlePlayToken = null) }
            if (order != null) {
                // The order went out: a request that filled the form is spent.
                component.chanNewOrder.update { NewOrderOptions() }
                // Publishing on chanActiveOrder is all a success does here besides clearing the
                // pending request.
                component.chanActiveOrder.update { order }
            } else if (error != null && error.code != ApiRequest.CANNOT_MAP_ERROR_CODE) {
                // A lost connection or a refusal with the default code the request has shown itself.
                val message = error.message
                // An error with no message, or an empty one, falls back to the generic
                // ui_support_errorSending text.
                component.chanToast.update { if (message.isNullOrEmpty()) ToastModel.create(R.string.ui_support_errorSending) else ToastModel.create(message) }
            }
            return Unit
        }

        // Calls of the component dispatcher, with the component first.

        @JvmStatic
        fun onOrderOptionsChanged(component: NewOrderComponent, options: OrderOptions): Any? = Unit
        @JvmStatic
        fun onOptionSelected(component: NewOrderComponent, option: String): Any? = Unit
        @JvmStatic
        fun onPromoCodesNotifications(component: NewOrderComponent, notifications: ActivatedPromoCodesNotifications): Any? = Unit
        @JvmStatic
        fun onAddPromoCode(component: NewOrderComponent, orderViewModel: OrderViewModel): Any? = Unit
        @JvmStatic
        fun onBeforeConfiguration(component: NewOrderComponent, orderViewModel: OrderViewModel): Any? = Unit
        @JvmStatic
        fun onFeeChanging(component: NewOrderComponent, orderViewModel: OrderViewModel): Any? = Unit
        @JvmStatic
        fun onOrderConfigured(component: NewOrderComponent, orderViewModel: OrderViewModel): Any? = Unit
        @JvmStatic
        fun onPreselectedState(component: NewOrderComponent, action: MainAction): Any? = Unit
        @JvmStatic
        fun onPlaceSelected(component: NewOrderComponent, place: Place): Any? = Unit
        @JvmStatic
        fun onClientSettingsChanged(component: NewOrderComponent, settings: Any?): Any? = Unit
        @JvmStatic
        fun onOrderOptionsUpdated(component: NewOrderComponent, options: OrderOptions): Any? = Unit
        @JvmStatic
        fun onPlaceChanged(component: NewOrderComponent, place: Place): Any? = Unit
        @JvmStatic
        fun onPaymentSelected(component: NewOrderComponent, options: OrderOptions): Any? = Unit
        @JvmStatic
        fun onOrderAssignProcessing(component: NewOrderComponent, action: MainAction): Any? = Unit
    }
}
