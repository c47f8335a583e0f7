/*
 * Builds the new-order screen from three framework hooks on one factory. createComponent makes a
 * NewOrderComponent, attaches its child builders, routes each child's output channel and many
 * shared app channels to component handlers, and sets up request executors. registerDefaults seeds
 * starting values for this screen's own channels and for the child output channels that
 * createComponent listens to. inflateView inflates the layout and links view and component in both
 * directions. It reads chanNewOrder, which only createComponent assigns, so the component must
 * exist first, and that channel's value must be a NewOrderOptions.
 */
package app.neworder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core2.GooglePayExecutor
import app.core2.WalletRepository
import app.contactinfo.ContactInfoFeature
import app.contactinfo.ContactInfoOut
import app.debt.DebtComponentFactory
import app.debt.DebtComponentOut
import app.loyalty.ui.LoyaltyProgramFeature
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.order.payment.PaymentComponentFactory
import app.order.payment.PaymentPromoMode
import app.order.time.OrderTimeFeature
import app.order.time.OrderTimeOut
import app.orderoptions.OrderOptionsFactory
import app.orderoptions.OrderOptionsOut
import app.orders.route.RouteComponentFactory
import app.orders.OrdersManagerBuilder
import app.promo.welcome.WelcomePromoCodeFeature
import app.core3.ActionKeys as AppForeground
import app.core3.ActionKeys as Rp
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.places.Route
import app.tariffs.OrderTariffsBuilder
import app.tariffs.TariffsOut
import app.ui.banner.LoyaltyProgramTaskFactory
import app.ui.gps.SearchPlaceOnMapFactory
import app.ui.gps.SearchPlaceOut
import app.compose.shapes.FeatureDescriptionFactory
import app.compose.shapes.Output
import loyalty.LoyaltyProgramStoriesBuilder
import donation.DonationFeature
import donation.intro.DonationIntroAlertFeature
import donation.intro.DonationIntroAlertView
import donation.intro.MoreDetailsOut
import addresses.MyAddressesFeature
import addresses.PlaceOut
import comments.OrderCommentComponentFactory
import comments.CommentOutput
import cities.CitySelectorFeature
import cities.CitySelectionEvent
import customalert.CustomAlertFactory
import customalert.Out
import alert.AlertComponentFactory
import alert.AlertOut
import caltero.NearCarsComponentFactory
import ixdalin.IxdaLinBuilder
import ixdalin.PassengerOut
import placesearch.PlaceSearchBuilder
import placesearch.PlaceSearchOutput
import orders.placeseditor.PlacesEditorProvider
import app.chat.ChatService
import app.clientsettings.ClientSettingsService
import kotlinx.collections.immutable.persistentListOf
import kotlin.reflect.KClass
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.TemplateAddRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.api.places.SaveSearchedPlaceRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.components.orders.create.time.OrderTimeView
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderTime

/**
 * The class token kc is passed straight to InflatingViewFactory. The Unit input means the screen
 * takes no creation arguments; all of its data comes through channels.
 */
class NewOrderBuilder(kc: KClass<*>) : InflatingViewFactory<Unit>(kc) {

    /**
     * Channel keys owned by this screen. registerDefaults gives a starting value to
     * viewActionsKey, orderOptionsKey, viewModelKey and chanTooltipsKey. newOrderSettingsKey is
     * only bound here, with no default defined in this builder.
     */
    companion object {
        const val viewActionsKey = "STATIC_PREFIX_NewOrderBuilder_viewactions"
        const val orderOptionsKey = "STATIC_PREFIX_NewOrderBuilder_orderoptions"
        const val viewModelKey = "STATIC_PREFIX_NewOrderBuilder_viewmodel"
        const val chanTooltipsKey = "STATIC_PREFIX_NewOrderBuilder_chantooltips"
        const val newOrderSettingsKey = "STATIC_PREFIX_NewOrderBuilder_chantnewordersettings"
    }

    /**
     * Builds the component with no view attached. Every child binder, channel handle and executor
     * is stored on the binder object, and handler lambdas forward values to its methods.
     */
    override fun createComponent(scope: StateNode, input: Unit): NewOrderComponent {
        val binder = NewOrderComponent()
        // One key is shared by RouteComponentFactory, PlacesEditorProvider and the route observer
        // below, so all three work on the same route channel. registerDefaults starts that channel
        // with an empty Route().
        val routeKey = Rp.CHAN_ROUTE

        // Child components are created through the same scope, so their channels share its key
        // space with the bindings below.
        binder.childRoute = scope.createBinder(RouteComponentFactory(routeKey))
        binder.childSearch = scope.createBinder(PlaceSearchBuilder())
        binder.childPlaceEditor = scope.createBinder(PlacesEditorProvider(routeKey))
        binder.childTariffSelector = scope.createBinder(OrderTariffsBuilder())
        binder.childCommentEditor = scope.createBinder(OrderCommentComponentFactory())

        // These features take the class of the view they inflate, while the plain factories above
        // take no view argument.
        binder.childOrderTime = scope.createBinder(OrderTimeFeature(OrderTimeView::class))
        binder.childOrderOptions = scope.createBinder(OrderOptionsFactory())
        binder.childPayment = scope.createBinder(PaymentComponentFactory())
        binder.childNearCars = scope.createBinder(NearCarsComponentFactory())
        binder.childDebt = scope.createBinder(DebtComponentFactory())
        binder.childMyAddresses = scope.createBinder(MyAddressesFeature())

        binder.childWelcomePromoCode = scope.createBinder(WelcomePromoCodeFeature(WelcomePromoCodeView::class))
        binder.childContactInfo = scope.createBinder(ContactInfoFeature(ContactInfoView::class))
        binder.childDonation = scope.createBinder(DonationFeature())
        binder.childDonationAlert = scope.createBinder(DonationIntroAlertFeature(DonationIntroAlertView::class))

        // The feature description child is given the pnlFlowContent id as its container inside
        // this screen's layout.
        binder.childFeatureDescription = scope.createBinder(FeatureDescriptionFactory(R.id.pnlFlowContent))

        // Each child output pattern pairs a createBinder call with a bindChannel on that child's
        // out key, whose handler forwards the emitted value to a component method.
        scope.bindChannel<Any?>(FeatureDescriptionFactory.outKey) { arg ->
            binder.featureDescriptionClicked(arg)
        }

        binder.childSearchPlaceOnMap = scope.createBinder(SearchPlaceOnMapFactory())
        scope.bindChannel<SearchPlaceOut>(SearchPlaceOnMapFactory.OUT_KEY) { arg ->
            binder.searchPlaceOnMapOut(arg)
        }

        binder.childIxdaLin = scope.createBinder(IxdaLinBuilder())
        // The key is a literal string; it must match the one defined in registerDefaults, or the
        // handler would bind to a channel with no default.
        scope.bindChannel<Any?>("STATIC_PREFIX_IxdaLinBuilder_out") { arg ->
            binder.onNumberRequest(arg)
        }

        // Three binding styles appear from here on. bindChannel with a lambda forwards the new
        // value. observeChannel forwards two arguments to the handler. bindChannel with null keeps
        // only the returned handle, for reading or writing without a callback.
        binder.chanDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state") { state ->
            binder.onDonationStateChanged(state)
        }
        binder.chanCity = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER}_city") { arg, key -> binder.onCityChanged(arg, key) }
        binder.chanUser = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user") { arg, key -> binder.onUserChanged(arg, key) }
        binder.chanRoute = scope.observeChannel(routeKey) { arg, key -> binder.onRouteChanged(arg, key) }
        binder.chanEstimate = scope.observeChannel(Rp.CHAN_ESTIMATE) { arg, key -> binder.onEstimateChanged(arg, key) }
        binder.chanOrderOptions = scope.observeChannel(orderOptionsKey) { arg, key -> binder.onOrderOptionsChanged(arg, key) }

        // Handles bound with null give the component access to shared channels without reacting to
        // their changes here.
        binder.chanActiveEstimate = scope.bindChannel(OrdersManagerBuilder.ACTIVE_ESTIMATE_KEY, null)
        binder.chanDeparture = scope.bindChannel(Rp.CHAN_DEPARTURE, null)
        binder.chanNewOrderComponentSettings = scope.bindChannel(newOrderSettingsKey, null)
        binder.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)

        binder.stateFavouritePlaces = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places") { places ->
            binder.onFavouritePlacesChanged(places)
        }
        binder.chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink") { action ->
            binder.onDeeplink(action)
        }
        binder.chanLocation = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_location") { arg, location ->
            binder.onLocationReceived(arg, location)
        }
        binder.chanInaccurateLocation = scope.bindChannel(Rp.CHAN_INACCURATE_LOCATION, null)
        binder.chanWelcomePromoCodesByCity = scope.observeChannel(Rp.CHAN_WELCOME_PROMO_CODES_BY_CITY) {arg, welcomePromoCodesByCity ->
            binder.onWelcomePromoCodeReceived(arg, welcomePromoCodesByCity)
        }
        binder.chanActivatedPromoCodesNotifications = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_activated_promo_codes_notifications") { promoDetail ->
            binder.onActivatedPromoCodesNotifications(promoDetail)
        }
        binder.chanAppInForeground = scope.bindChannel(AppForeground.CHAN_APP_IN_FOREGROUND) { appInForeground ->
            binder.onAppInForeground(appInForeground)
        }
        binder.chanContactInfo = scope.bindChannel(OrdersManagerBuilder.CONTACT_INFO_KEY) { contactInfo ->
            binder.onContactInfo(contactInfo)
        }

        // The remote config handle is not stored, so the component can only react to this channel,
        // not read it later.
        scope.bindChannel<Any?>("STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete") { remoteConfigFetch ->
            binder.onRemoteConfigFetched(remoteConfigFetch)
        }

        binder.chanCityDetector = scope.bindChannel(Rp.CHAN_CITY_DETECTOR, null)
        binder.chanMainActions = scope.bindChannel(Rp.CHAN_MAIN_ACTIONS, null)
        binder.chanActiveOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", null)
        binder.chanOrdersFromServer = scope.bindChannel(Rp.CHAN_ORDERS_FROM_SERVER, null)
        binder.chanNetworkInfo = scope.bindChannel(Rp.CHAN_NETWORK_INFO) { isNetworkInfo ->
            binder.onNetworkInfoChanged(isNetworkInfo)
        }

        binder.chanNewOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_new_order") { request -> binder.onNewOrder(request) }
        binder.chanSergeTariffOrders = scope.bindChannel(Rp.CHAN_SERGE_TARIFF_ORDERS, null)
        binder.chanFeatureDescriptionState = scope.bindChannel(Rp.CHAN_FEATURE_DESCRIPTION_STATE, null)
        binder.chanLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null)
        binder.chanSelectedPlace = scope.bindChannel(OrdersManagerBuilder.SELECTED_PLACE_KEY, null)
        binder.stateGlobalPaymentMethod = scope.bindChannel(Rp.CHAN_GLOBAL_PAYMENT_METHOD) { globalPaymentMethod ->
            binder.onGlobalPaymentMethod(globalPaymentMethod)
        }

        // wrapExecutor ties each request object to the scope. The results are kept on the binder
        // for its methods to start.
        binder.asyncAddTemplate = scope.wrapExecutor(TemplateAddRequest())
        binder.asyncSavePlace = scope.wrapExecutor(SaveSearchedPlaceRequest())
        // EstimateRequest is given the channel handle returned by bindChannel, not a copied value,
        // so it can read the channel each time it runs.
        binder.asyncEstimate = scope.wrapExecutor(EstimateRequest(
                scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)
        ))
        // The wallet executor gets its WalletRepository from the scope's service lookup instead of
        // creating one.
        binder.asyncWallet = scope.wrapExecutor(GooglePayExecutor(scope.getService(WalletRepository::class)))

        // Child outputs from here on are bound with the same types that registerDefaults uses for
        // their defaults, for example PlaceSearchOutput for the search key.
        scope.bindChannel<PlaceSearchOutput>(PlaceSearchBuilder.searchOutKey) { output ->
            binder.onSearchOutput(output)
        }

        scope.bindChannel<Any?>(PlacesEditorProvider.EDIT_OUT_KEY) { output ->
            binder.onEditorOutput(output)
        }

        scope.bindChannel<TariffsOut>(OrderTariffsBuilder.OUT_KEY) { output ->
            binder.onTariffsOutput(output)
        }

        scope.bindChannel<CommentOutput>("STATIC_PREFIX_ORDER_COMMENT_BUILDER_out") { output ->
            binder.onCommentOutput(output)
        }

        scope.bindChannel<OrderTimeOut>(OrderTimeFeature.outKey) { output ->
            binder.onOrderTimeOutput(output)
        }

        scope.bindChannel<OrderOptionsOut>(OrderOptionsFactory.outputKey()) { output ->
            binder.onOrderOptionsOutput(output)
        }

        scope.bindChannel<PaymentPromoMode>(PaymentComponentFactory.OUT_KEY) { output ->
            binder.onPaymentOutput(output)
        }

        scope.bindChannel<Any?>(DebtComponentFactory.chanOutKey) { output ->
            binder.onDebtOutput(output)
        }

        scope.bindChannel<Any?>(MyAddressesFeature.outKey) { output ->
            binder.onMyAddressesOutput(output)
        }

        scope.bindChannel<Any?>(WelcomePromoCodeFeature.outKey) { output ->
            binder.onWelcomePromoCodeOutput(output)
        }


        scope.bindChannel<Any?>(ContactInfoFeature.chanOutKey) { output ->
            binder.onContactInfoOutput(output)
        }

        scope.bindChannel<Any?>(DonationFeature.outKey) { output ->
            binder.onDonationFeatureOutput(output)
        }

        scope.bindChannel<Any?>(DonationIntroAlertFeature.outKey) { output ->
            binder.onDonationFeatureAlertOutput(output)
        }


        // CHAN_WELCOME and CHAN_BACK carry Unit by default, so handlers get a signal and not data.
        scope.bindChannel<Any?>(Rp.CHAN_WELCOME) { output ->
            binder.onWelcome(output)
        }

        scope.bindChannel<Any?>(Rp.CHAN_BACK) { output ->
            binder.onBack(output)
        }

        // Both alert factories are keyed with the component's class name, which separates this
        // screen's alerts from those of other screens that use the same factories.
        binder.childCustomAlert = scope.createBinder(CustomAlertFactory(NewOrderComponent::class.java.name))
        scope.bindChannel<Any?>(CustomAlertFactory.outKey) { output ->
            binder.onCustomAlert(output)
        }

        binder.childViewAlert = scope.createBinder(AlertComponentFactory(NewOrderComponent::class.java.name))
        scope.bindChannel<Any?>(AlertComponentFactory.dialogOutChannelKey) { output ->
            binder.onViewAlert(output)
        }

        // The three loyalty children follow the child-plus-output pattern, and each of their out
        // channels starts as Unit in registerDefaults.
        binder.childLoyaltyProgram = scope.createBinder(LoyaltyProgramFeature())
        scope.bindChannel<Any?>(LoyaltyProgramFeature.outKey) { arg ->
            binder.onLoyaltyProgram(arg)
        }

        binder.childLoyaltyProgramTask = scope.createBinder(LoyaltyProgramTaskFactory())
        scope.bindChannel<Any?>(LoyaltyProgramTaskFactory.OUT_KEY) { arg ->
            binder.onLoyaltyProgramTask(arg)
        }

        binder.childLoyaltyProgramStories = scope.createBinder(LoyaltyProgramStoriesBuilder())
        scope.bindChannel<Any?>("stories.loyalty.LoyaltyProgramStoriesBuilder_out") { arg ->
            binder.onLoyaltyProgramStories(arg)
        }

        // The settings service is fetched once while building and kept on the component.
        binder.clientSettingsService = scope.getService(ClientSettingsService::class)

        // The component returned here has no view yet. chanViewModel, chanTooltipViewModel and
        // asyncCreateOrder are only set later by inflateView.
        return binder
    }

    /**
     * Defines starting values on provider, so every channel read or observed by this screen has a
     * value before any child writes to it.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Initial, empty state of the new order screen
        val startPlace = PlaceViewModel()
        val endPlace = PlaceViewModel()
        // TariffViewModel, PaymentViewModel and PriceViewModel take only positional arguments, so
        // the order must match their constructors exactly.
        val tariff = TariffViewModel("", -1, 0, false)
        val payment = PaymentViewModel(0, 0, "", "", null, Currency.DEFAULT)
        val price = PriceViewModel(0.0, 0.0, false, Currency.DEFAULT, false, false, false, false, null, null, false, null)
        // The view model built from the empty places, tariff, payment and price above is what the
        // view's first bindViewModel call receives.
        provider.defineChannel(
                OrderViewModel(false, startPlace, endPlace, payment, tariff, price, OrderComment(), OrderTime.EMPTY, 0, false, true,
                        false, false, 0, false, false, false, false, FeatureDescription(), false, 0.0f, persistentListOf(), null, false),
                viewModelKey)
        // NoneEvent fills the view actions channel before the view sends any NewOrderAction.
        provider.defineChannel(NoneEvent.INSTANCE, viewActionsKey)
        provider.defineChannel(Route(), Rp.CHAN_ROUTE)
        // CHAN_UPDATE_ORDERS, CHAN_WELCOME and CHAN_BACK start as Unit because they act as
        // signals; inflateView reacts to CHAN_UPDATE_ORDERS only by refreshing the badge.
        provider.defineChannel<Any?>(Unit, Rp.CHAN_UPDATE_ORDERS)
        provider.defineChannel(false, Rp.CHAN_ADD_SERGE_ORDER_WITH_DIRECT_ENABLED)
        provider.defineChannel<Any?>(Unit, Rp.CHAN_WELCOME)
        provider.defineChannel<Any?>(Unit, Rp.CHAN_BACK)
        provider.defineChannel(OrderOptions.EMPTY, orderOptionsKey)
        provider.defineChannel(TooltipViewModel(null), chanTooltipsKey)

        // Defaults for child output channels, each of the type its handler in createComponent
        // expects. A missing or mismatched default here would leave that bindChannel reading an
        // unexpected value.
        provider.defineChannel(PlaceSearchOutput(), PlaceSearchBuilder.searchOutKey)
        provider.defineChannel(TariffsOut("", null, null), OrderTariffsBuilder.OUT_KEY)
        provider.defineChannel(Unit, PlacesEditorProvider.EDIT_OUT_KEY)
        provider.defineChannel(CommentOutput(), "STATIC_PREFIX_ORDER_COMMENT_BUILDER_out")
        provider.defineChannel(OrderTimeOut(null), OrderTimeFeature.outKey)
        provider.defineChannel(OrderOptionsOut(), OrderOptionsFactory.outputKey())
        provider.defineChannel(PaymentPromoMode(null, null), PaymentComponentFactory.OUT_KEY)
        provider.defineChannel(DebtComponentOut(false), DebtComponentFactory.chanOutKey)
        // The city selector's out key gets a default here even though createComponent binds no
        // handler to it.
        provider.defineChannel(CitySelectionEvent, CitySelectorFeature.outKey)
        provider.defineChannel(PlaceOut(null), MyAddressesFeature.outKey)
        provider.defineChannel(Unit, WelcomePromoCodeFeature.outKey)
        provider.defineChannel(ContactInfoOut(false), ContactInfoFeature.chanOutKey)
        provider.defineChannel(Unit, DonationFeature.outKey)
        provider.defineChannel(MoreDetailsOut(false), DonationIntroAlertFeature.outKey)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
        provider.defineChannel(AlertOut(), AlertComponentFactory.dialogOutChannelKey)
        provider.defineChannel(SearchPlaceOut(null), SearchPlaceOnMapFactory.OUT_KEY)
        provider.defineChannel(Output(""), FeatureDescriptionFactory.outKey)
        provider.defineChannel(Unit, LoyaltyProgramFeature.outKey)
        provider.defineChannel(Unit, LoyaltyProgramTaskFactory.OUT_KEY)
        provider.defineChannel(Unit, "stories.loyalty.LoyaltyProgramStoriesBuilder_out")
        // The literal key must stay identical to the one bound to onNumberRequest in
        // createComponent.
        provider.defineChannel(PassengerOut(), "STATIC_PREFIX_IxdaLinBuilder_out")
    }

    /**
     * Creates the view and wires it to a component created by createComponent. Wiring only happens
     * when component is a NewOrderComponent; otherwise the bare view is returned.
     */
    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): NewOrderView {
        // Inflating with a null root and no attach means no parent LayoutParams are generated
        // here. The cast throws if the layout's root is not a NewOrderView.
        val view = inflater.inflate(R.layout.component_new_order, null, false) as NewOrderView

        if (component is NewOrderComponent) {
            // The two directions are joined here: the view writes actions to viewActionsKey, which
            // go to the component, and the component's view model changes go to the view.
            view.chanViewAction = scope.bindChannel<NewOrderAction>(viewActionsKey) { action -> component.onViewAction(action) }
            // observeChannel hands over both the new and the previous view model, so bindViewModel
            // can compare them.
            component.chanViewModel = scope.observeChannel(viewModelKey) { viewModel, old -> view.bindViewModel(viewModel, old) }
            component.chanTooltipViewModel = scope.bindChannel<TooltipViewModel>(chanTooltipsKey) { viewModel -> view.bindTooltips(viewModel) }
            scope.bindChannel<Any?>(Rp.CHAN_UPDATE_ORDERS) { update ->
                view.updateOrdersBadge()
            }
            // The view starts locked while the new-order options have no estimate. The cast
            // assumes chanNewOrder already holds a NewOrderOptions.
            view.isLocked = (component.chanNewOrder.value as NewOrderOptions).estimate == null

            // A canceled order in the current options opens the drawer at creation.
            view.openDrawer = (component.chanNewOrder.value as NewOrderOptions).canceled

            // Several unrelated channels, including serge orders, messages count and in-app
            // updates, all end in updateOrdersBadge, which recomputes the badge from current state
            // and ignores the value passed in.
            scope.bindChannel<Boolean>(Rp.CHAN_ADD_SERGE_ORDER_WITH_DIRECT_ENABLED) { isAdded ->
                view.updateOrdersBadge()
            }
            view.stateMessagesCount = scope.bindChannel<Any>(Rp.CHAN_MESSAGES_COUNT) { messagesCount ->
                view.updateOrdersBadge()
            }
            view.stateInAppUpdates = scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_in_app_updates") { it ->
                view.updateOrdersBadge()
            }
            // Loyalty info is observed here for the view and also bound with no handler on the
            // component in createComponent. Both use the same key.
            view.stateLoyaltyProgramInfo = scope.observeChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info") { loyaltyProgramInfo, _ ->
                view.updateLoyaltyPromo()
            }
            // A badge drawn before layout may have no size to work with, so until the view is laid
            // out, the update waits for a layout change. The listener is never removed, so it also
            // runs on every later layout change.
            if (!view.isLaidOut || view.isLayoutRequested) {
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    view.updateOrdersBadge()
                }
            }else {
                view.updateOrdersBadge()
            }
            // CreateOrderRequest needs the view's Context, so it is set up here and not in
            // createComponent; order creation is only possible once a view has been inflated.
            component.asyncCreateOrder = scope.wrapExecutor(CreateOrderRequest(view.context))
            // The chat service is looked up from the same scope as the other services and given to
            // the view directly.
            view.chatService = scope.getService(ChatService::class)
        }

        // The view is returned unattached; the framework is left to add it to container.
        return view
    }

}
