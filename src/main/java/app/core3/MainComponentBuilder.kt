/*
 * Sets up the main screen through three overrides. registerDefaults puts the shared services and
 * the starting values of channels on the provider node. createComponent wires a MainComponent to
 * services, executors, channels and child binders. inflateView builds MainView around the shared
 * map. One AppMapView is made in registerDefaults, and both the component and the view reach it as
 * the MapControls service. The component and the view each bind MAIN_ACTIONS, the settings channel
 * and the view action channel, so the same values reach both sides.
 */
package app.core3

import alert.AlertComponentFactory
import app.chat.ChatService
import app.chat.OrderChatStore
import app.mvi.NestedExecutor
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.api.order.chat.CloseChat
import ua.com.soltetec.api.order.chat.GetChatMessages
import ua.com.soltetec.api.order.chat.ReadChatMessages
import ua.com.soltetec.api.order.chat.SendChatMessage
import alert.AlertOut
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.auth.LoginBuilder
import app.city.callbacks.CityLocatorFactory
import app.core2.AppReviewSource
import app.core2.LocationSourceInterface
import app.map3.MapControls
import app.menu.MenuComponentBuilder
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.OrdersManagerBuilder
import app.quiz.RemoteQuizFeature
import app.rateapp.RateAppFeature
import app.rateapp.RateAppNoneState
import app.requestname.RequestNameScreen
import app.sheet.NewOfferScreen
import app.sheet.NewOfferView
import app.state.LotteryComponentProvider
import app.webview.WebViewComponentFactory
import app.webview.WebViewOut
import customalert.CustomAlertFactory
import customalert.Out
import solravio.SolraVioModule
import ua.com.soltetec.api.GetCancellationReasonsRequest
import ua.com.soltetec.api.loyalty.GetLoyaltyChallenges
import ua.com.soltetec.api.places.address.GetMyAddressesRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.components.MainView
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.promo.lottery.LotteryView
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView
import ua.com.soltetec.components.promo.social.SocialView
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.rc.Quizzes
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * Builds the main screen: MainComponent with its channels, executors and children, and MainView
 * (component_main) around the app's map. [finish] and [recreate] act on the hosting activity.
 */
class MainComponentBuilder(
    val finish: () -> Unit,
    val recreate: () -> Unit
) : InflatingViewFactory<Unit>(MainView::class) {

    /** The map lives as long as the main screen; every map feature below it gets it as a service. */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The map view is made once, from the scope's Context, and registered on the provider.
        // inflateView later casts this service back to AppMapView, so any other MapControls type
        // registered here would fail that cast.
        provider.registerService(MapControls::class, AppMapView(scope.getService(Context::class) as Context))
        // The order chats, which the order screens and the menu below reach as ChatService.
        provider.registerService(ChatService::class, OrderChatStore(
            scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_order_chats"),
            scope.wrapExecutor(GetChatMessages()) as NestedExecutor<Any?, Any?>,
            scope.wrapExecutor(SendChatMessage()) as NestedExecutor<Any?, Any?>,
            scope.wrapExecutor(ReadChatMessages()) as NestedExecutor<Any?, Any?>,
            scope.wrapExecutor(CloseChat()) as NestedExecutor<Any?, Any?>,
            scope.wrapExecutor(SendImageRequest()) as NestedExecutor<Any?, Any?>
        ))
        // The view sends its actions on this channel through chanViewActions, and the component
        // handles them through its binding in createComponent; ClickNavigate("") is only the
        // starting value.
        provider.defineChannel(ClickNavigate(""), VIEW_ACTION_KEY)
        // Every screen below sends its main actions here. Listeners see only later actions, so the
        // starting value is never handled.
        provider.defineChannel<MainAction>(NoArgEvent.DESELECT_MARKERS, ActionKeys.MAIN_ACTIONS)
        // Registered with registerChannel rather than defineChannel. Its key carries the root
        // builder prefix, and the component reads it as chanLastApplicationRunVersion.
        provider.registerChannel(LAST_APPLICATION_RUN_VERSION_KEY, true, 0)
        // The children bind their outputs under these keys, and this screen listens on them.
        provider.defineChannel(Unit, "STATIC_PREFIX_LOGIN_BUILDER_out")
        provider.defineChannel(Unit, RequestNameScreen.outKey)
        provider.defineChannel(Unit, LotteryComponentProvider.OUT_KEY)
        provider.defineChannel(AlertOut(), AlertComponentFactory.dialogOutChannelKey)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
        provider.defineChannel(Unit, SolraVioModule.outChannel)
        provider.defineChannel(Unit, NewOfferScreen.OUT_KEY)
        provider.defineChannel(Unit, RemoteQuizFeature.outKey)
        provider.defineChannel(WebViewOut, WebViewComponentFactory.outChannelName)
        provider.defineChannel(RateAppNoneState.INSTANCE, RateAppFeature.chanOutKey)
        // Shared by the screens below: the order flow starts quizzes, the new order screen asks
        // the city locator to detect a city and publishes the estimate the menu shows.
        provider.defineChannel(Quizzes.Quiz.From.ORDER_IN_PROGRESS, RemoteQuizFeature.quizStartKey)
        // Starting values only: 0 for the city detector channel and an empty Estimate for the
        // estimate channel.
        provider.defineChannel(0, ActionKeys.detectCity)
        provider.defineChannel(Estimate(), ActionKeys.estimateKey)
    }

    /**
     * Reads four services from the scope and casts each to its type, so each cast assumes a
     * service is registered under that class. The map is the one registered in registerDefaults.
     */
    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        val component = MainComponent()
        component.appUpdateExecutor = scope.getService(LocationSourceInterface::class) as LocationSourceInterface
        component.appReviewExecutor = scope.getService(AppReviewSource::class) as AppReviewSource
        component.locationExecutor = scope.getService(LocationExecutor::class) as LocationExecutor
        component.map = scope.getService(MapControls::class) as MapControls

        component.asyncGetLoyaltyChallenges = scope.wrapExecutor(GetLoyaltyChallenges())
        component.asyncFavouritePlaces = scope.wrapExecutor(GetMyAddressesRequest())
        component.asyncCancellationReasons = scope.wrapExecutor(GetCancellationReasonsRequest())

        // Channels bound with a null handler are only kept as fields for the component to read or
        // send on. Channels bound with a handler also call back into the component when they
        // change.
        component.stateAnsweredQuizzes = scope.bindChannel(RemoteQuizFeature.answeredQuizzesKey, null)
        component.stateLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", null)

        // The view binds this channel too, in inflateView, so every main action reaches both the
        // component and the view.
        component.chanMainActions = scope.bindChannel(ActionKeys.MAIN_ACTIONS, MainCallbackReference(component, 14))
        component.chanCancellationReasons = scope.bindChannel(RootComponentBuilder.CANCELLATION_REASONS_KEY, null)
        component.chanPartnerOfferVersion = scope.bindChannel(ActionKeys.PARTNER_OFFER_VERSION, MainCallbackReference(component, 0))
        component.chanCityList = scope.bindChannel(ActionKeys.CHAN_CITY_LIST, null)
        component.chanCity = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER}_city", StateChangeHandler(component, 1))
        component.chanDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null)
        component.chanLastApplicationRunVersion = scope.bindChannel(LAST_APPLICATION_RUN_VERSION_KEY, null)
        component.chanFavouritePlaces = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", MainCallbackReference(component, 16))
        component.chanUser = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", StateChangeHandler(component, 0))
        component.chanPropertiesForAnalytics = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_properties_for_analytics", MainCallbackReference(component, 13))
        // The settings channel is bound three times: here for the component, just below for the
        // activity restart, and in inflateView as an observer for the view. For example, if only
        // darkTheme changes, the observer below calls recreate(); a change in any other Settings
        // field does not.
        component.chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", MainCallbackReference(component, 9))
        // A new theme or language takes a new activity, which applies it in onCreate.
        scope.observeChannel<Settings>("STATIC_PREFIX_ROOT_BUILDER_settings") { settings, old ->
            if (settings.darkTheme != old.darkTheme || settings.systemTheme != old.systemTheme || settings.language != old.language) recreate()
        }
        // Bound with MainComponentCallback, a different handler class from the
        // MainCallbackReference used around it, as are the two alert outputs below.
        component.chanSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", MainComponentCallback(component, 2))
        component.chanAppUpdate = scope.bindChannel(ActionKeys.CHAN_APP_VERSION_UPDATE, MainCallbackReference(component, 15))
        component.chanLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null)
        component.chanMessageCount = scope.bindChannel(ActionKeys.MESSAGES_COUNT, null)
        component.chanFcmToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)
        component.chanServerAvailable = scope.bindChannel(ActionKeys.SERVER_AVAILABLE, null)
        // These six bindings are kept only for their handlers; the returned channels are not
        // stored.
        scope.bindChannel(ActionKeys.CHAN_PROMO_ACTION, MainCallbackReference(component, 1))
        scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete", MainCallbackReference(component, 5))
        scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview", MainCallbackReference(component, 7))
        scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", MainCallbackReference(component, 23))
        scope.bindChannel(VIEW_ACTION_KEY, MainCallbackReference(component, 18))
        scope.bindChannel(RemoteQuizFeature.quizStartKey, QuizStartHandler(component))

        // Each child binder is created, then its out channel, defined in registerDefaults, is
        // bound to a handler on the component. The menu, the order manager and the city locator
        // get no out binding here.
        component.childMenu = scope.createBinder(MenuComponentBuilder(MenuView::class))
        component.childLogin = scope.createBinder(LoginBuilder(LoginView::class))
        scope.bindChannel("STATIC_PREFIX_LOGIN_BUILDER_out", MainCallbackReference(component, 2))
        component.childRequestName = scope.createBinder(RequestNameScreen())
        scope.bindChannel(RequestNameScreen.outKey, MainCallbackReference(component, 4))
        component.childLottery = scope.createBinder(LotteryComponentProvider(LotteryView::class))
        scope.bindChannel(LotteryComponentProvider.OUT_KEY, MainCallbackReference(component, 8))
        component.childOrderManager = scope.createBinder(OrdersManagerBuilder())
        // Both alert factories are given MainComponent's class name, and their outputs go to
        // MainComponentCallback handlers rather than MainCallbackReference.
        component.childAlert = scope.createBinder(AlertComponentFactory(MainComponent::class.java.name))
        scope.bindChannel(AlertComponentFactory.dialogOutChannelKey, MainComponentCallback(component, 0))
        component.childCustomAlert = scope.createBinder(CustomAlertFactory(MainComponent::class.java.name))
        scope.bindChannel(CustomAlertFactory.outKey, MainComponentCallback(component, 1))
        component.childSocial = scope.createBinder(SolraVioModule(SocialView::class))
        scope.bindChannel(SolraVioModule.outChannel, MainCallbackReference(component, 12))
        component.childNewOfferAlert = scope.createBinder(NewOfferScreen(NewOfferView::class))
        scope.bindChannel(NewOfferScreen.OUT_KEY, MainCallbackReference(component, 6))
        component.childRemoteQuizManager = scope.createBinder(RemoteQuizFeature())
        scope.bindChannel(RemoteQuizFeature.outKey, MainCallbackReference(component, 10))
        component.childCityLocator = scope.createBinder(CityLocatorFactory())
        component.childWebView = scope.createBinder(WebViewComponentFactory())
        scope.bindChannel(WebViewComponentFactory.outChannelName, MainCallbackReference(component, 3))
        component.childRateGooglePlaces = scope.createBinder(RateAppFeature(RateGooglePlacesView::class))
        scope.bindChannel(RateAppFeature.chanOutKey, MainCallbackReference(component, 11))
        return component
    }

    /**
     * Inflates component_main without attaching it, so the caller adds it. The layout's root must
     * be a MainView, or the cast fails.
     */
    override fun inflateView(node: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.component_main, container, false) as MainView
        val map = node.getService(MapControls::class) as AppMapView
        // The shared map is moved into the layout's map panel. Android gives a view only one
        // parent, so the map must not still sit in an earlier layout when this runs.
        view.findViewById<FrameLayout>(R.id.pnlMap).addView(map)
        view.map = map
        // The view holds this channel to send its actions; it has no handler here, since the
        // component handles them.
        view.chanViewActions = node.bindChannel(VIEW_ACTION_KEY, null)
        view.chanOnScreenCapture = node.bindChannel(ActionKeys.SCREEN_CAPTURE_KEY, null)
        view.chanSavedOrders = node.bindChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders", MainCallbackReference(view, 22))
        view.chanSettings = node.observeChannel("STATIC_PREFIX_ROOT_BUILDER_settings", StateChangeHandler(view, 2))
        view.chanUpdatePadding = node.bindChannel(ActionKeys.NAV_BAR_PADDING, null)
        node.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", MainCallbackReference(view, 17))
        node.bindChannel(ActionKeys.MAIN_ACTIONS, MainCallbackReference(view, 19))
        node.bindChannel(ActionKeys.INACCURATE_LOCATION, MainCallbackReference(view, 20))
        node.bindChannel(ActionKeys.makeCall, MainCallbackReference(view, 21))
        // The handler updates the icon only when the location changes, so the next line sets it
        // once from the current value. Without that line the icon would stay unset until the first
        // change.
        val location = node.bindChannel<CurrentLocation>("STATIC_PREFIX_ROOT_BUILDER_location") { view.setLocationIcon(it.state) }
        view.setLocationIcon(location.value.state)
        return view
    }

    companion object {
        /**
         * Uses its own prefix, not the root builder's, so it is not in ActionKeys. The view sends
         * on it and the component listens.
         */
        const val VIEW_ACTION_KEY = "STATIC_PREFIX_MainComponentBuilder_view_action"
        /**
         * Written out in full with the root builder prefix, so it must keep matching that prefix
         * as ActionKeys.PREFIX spells it.
         */
        const val LAST_APPLICATION_RUN_VERSION_KEY = "STATIC_PREFIX_ROOT_BUILDER_last_application_run_version"
    }
}
