/*
 * Wires the orders manager screen into the state tree in two steps. registerDefaults works on the
 * provider node: it gives each orders channel its starting value, builds the payment-links loader
 * and the map-overlay game controller, and registers both as services. createComponent builds an
 * OrdersManagerComponent and fetches those services back from the scope. It then binds the
 * component's handler methods to input channels, hands it the channels it keeps for later use, and
 * creates binders for its child screens. The casts in createComponent rely on registerDefaults
 * having registered a MapOverlayGameController as the MapOverlayGameService.
 */
package app.orders

import customalert.CustomAlertFactory
import customalert.Out
import app.core2.MessageStore
import app.core3.ActionKeys
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.base.GamePredictionFactory
import app.base.GamePredictionAlertView
import app.base2.GamePrizeComponentFactory
import app.base2.GamePrizeAlertView
import app.mapoverlay.MapOverlayGameService
import app.mapoverlay.MapOverlayGameController
import orderupdate.PaymentLinksApi
import orderupdate.PaymentLinksLoader
import app.orders.cancel.CancellationReasonModule
import app.orders.cancel.OrderNone
import app.core3.RootComponentBuilder
import app.neworder.NewOrderBuilder
import app.ordersearch.OrderWaitModule
import app.check.CheckFeature
import app.chat.ChatService
import app.quiz.RemoteQuizFeature
import driverwait.DriverWaitFeature
import app.mvi.ComponentFactory
import ua.com.soltetec.api.order.GetPaymentLinks
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.components.orders.cancell.CancellationReasonView
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.places.Place

/**
 * Factory that takes no input (Unit); the component it creates holds the channel, child and
 * service references assigned in createComponent.
 */
class OrdersManagerBuilder : ComponentFactory<Unit>() {

    /**
     * Each channel defined here is given an initial value. Order matters where a later step binds
     * a key set up earlier, as with PAYMENT_LINKS_KEY and the game out keys.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(Estimate(), ACTIVE_ESTIMATE_KEY)
        provider.defineChannel(false, CHECK_EXPAND_KEY)
        provider.defineChannel(Place(), SELECTED_PLACE_KEY)
        provider.defineChannel(OrderNone.INSTANCE, CancellationReasonModule.outKey)
        provider.defineChannel(ContactInfo(), CONTACT_INFO_KEY)
        // The orders offered tips and the orders whose payment links were used are kept across
        // restarts.
        provider.registerChannel(ADD_TIPS_ORDERS_KEY, true, SetOfOrderIds())
        provider.registerChannel(PAYMENT_LINKS_KEY, true, SetOfOrderIds())
        // The chat-to-open channel holds a Long order id and starts at -1L.
        provider.defineChannel(-1L, OPEN_CHAT_KEY)

//        Game
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
        // The loader gets the GetPaymentLinks request wrapped by the scope's executor, plus the
        // persisted PAYMENT_LINKS_KEY channel registered just above. createComponent hands that
        // same key to the component as chanOrdersWithClickedPaymentLinks, so the loader and the
        // component share one channel.
        val paymentLinks = PaymentLinksLoader(
            scope.wrapExecutor(GetPaymentLinks()),
            scope.bindChannel(PAYMENT_LINKS_KEY)
        )
        // Registered under the PaymentLinksApi type, which createComponent uses to look it up as
        // paymentLinksService.
        provider.registerService(PaymentLinksApi::class, paymentLinks)
        // The out keys of the two game alerts get Unit defaults before their binders are created
        // below.
        provider.defineChannel(Unit, GamePredictionFactory.OUT_KEY)
        provider.defineChannel(Unit, GamePrizeComponentFactory.OUT_KEY)
        // The about-game alert factory is keyed by the controller's class name.
        val aboutGameAlertBinder = scope.createBinder(CustomAlertFactory(MapOverlayGameController::class.java.name))
        val gamePredictionAlertBuilder = scope.createBinder(GamePredictionFactory(GamePredictionAlertView::class))
        val gamePrizeAlertBuilder = scope.createBinder(GamePrizeComponentFactory(GamePrizeAlertView::class))
        val countdownTimer = scope.createTimer()
        val gameOptionsChannel = scope.bindChannel<Any>("game_options", null)
        val userChannel = scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_user")
        val citiesChannel = scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER}_city")
        // The controller receives the three alert binders, a timer from the scope, and three
        // channels: game options (bound with a null default), user and cities.
        val gameService = MapOverlayGameController(
            aboutGameAlertBinder,
            gamePredictionAlertBuilder,
            gamePrizeAlertBuilder,
            countdownTimer,
            gameOptionsChannel,
            userChannel,
            citiesChannel
        )
        // Registered as MapOverlayGameService, but createComponent casts it back to
        // MapOverlayGameController to bind the prediction and prize outputs. The object registered
        // here must therefore stay of that class.
        provider.registerService(MapOverlayGameService::class, gameService)
    }

    /**
     * bindChannel with a method reference routes each value on that key into the handler.
     * bindChannel with only a key returns a channel that the component stores for later use.
     */
    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        val component = OrdersManagerComponent()

        // Fetched before the bindings below, because they use this service object for their method
        // references.
        component.mapOverlayGameService = scope.getService(MapOverlayGameService::class)

        // The about-game alert output goes to the component, while the prediction and prize
        // outputs go straight to the controller.
        scope.bindChannel(CustomAlertFactory.outKey, component::chanMapOverlayGameGameAbout)
        scope.bindChannel(GamePredictionFactory.OUT_KEY, (component.mapOverlayGameService as MapOverlayGameController)::onGamePredictionOut)
        scope.bindChannel(GamePrizeComponentFactory.OUT_KEY, (component.mapOverlayGameService as MapOverlayGameController)::onGamePrizeOut)

//        create channels
        component.chanOrdersFromServer = scope.bindChannel(RootComponentBuilder.HISTORY_KEY, component::onNewSavedOrders)
        // The active order and user keys use observeChannel with a handler; the user key is the
        // same one the game controller received in registerDefaults.
        component.chanActiveOrder = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", component::onActiveOrderChanged)
        component.chanActiveEstimate = scope.bindChannel(ACTIVE_ESTIMATE_KEY, component::onActiveEstimateChanged)
        component.chanUser = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", component::onUserChanged)
        component.chanNewOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_new_order")
        component.chanOrders = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders")
        component.chanOrdersUpdates = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_saved_order_updates")
        component.chanOrderChangesNotify = scope.bindChannel(RootComponentBuilder.ORDER_CHANGES_NOTIFY_KEY)
        component.chanSergeTariffOrders = scope.bindChannel(RootComponentBuilder.SERGE_TARIFF_ORDERS_KEY)
        // These two keys hold the persisted order-id sets registered in registerDefaults; the
        // payment-links one is also held by the loader.
        component.chanProposalAddTipsOrders = scope.bindChannel(ADD_TIPS_ORDERS_KEY)
        component.chanOrdersWithClickedPaymentLinks = scope.bindChannel(PAYMENT_LINKS_KEY)
        component.chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings")
        component.chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink",component::onOpenDeepLink)
        component.stateCancellationReasons = scope.bindChannel(RootComponentBuilder.CANCELLATION_REASONS_KEY)
        component.chanStartQuizFrom = scope.bindChannel(RemoteQuizFeature.quizStartKey)
        // Bound to the key that was given -1L as its starting value in registerDefaults.
        component.chanOpenOrderChatById = scope.bindChannel(OPEN_CHAT_KEY)
        //        create children
        component.childNewOrder = scope.createBinder(NewOrderBuilder(NewOrderView::class))
        component.childOrderWait = scope.createBinder(OrderWaitModule(OrderWaitView::class))
        component.childDriverWait = scope.createBinder(DriverWaitFeature(DriverWaitView::class))
        component.childCheck = scope.createBinder(CheckFeature(CheckView::class))
        component.childCancellationReasons = scope.createBinder(CancellationReasonModule(CancellationReasonView::class))

        //        create services
        component.notificationsExecutor = scope.getService(MessageStore::class)
        component.paymentLinksService = scope.getService(PaymentLinksApi::class)
        component.chatService = scope.getService(ChatService::class)
        component.mapOverlayGameService = scope.getService(MapOverlayGameService::class)

//        create events
        component.stateNotification = scope.bindChannel(RootComponentBuilder.notificationModelKey, component::onNotificationChanged)
        scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", component::onUnauthorized)
        scope.bindChannel(CancellationReasonModule.outKey, component::onCancellationReasonOut)
        scope.bindChannel(RootComponentBuilder.ORDER_ACTION_KEY, component::onOrderAction)
        scope.bindChannel(RootComponentBuilder.ORDER_REQUEST_KEY, component::onOrderRequest)
        scope.bindChannel(ActionKeys.CHAN_CHAT_UPDATES, component::onChatUpdatesFromSocket)
        return component
    }

    companion object {
        @JvmField val ACTIVE_ESTIMATE_KEY = "STATIC_PREFIX_OrdersMangerBuilder_activeestimate"
        @JvmField val ADD_TIPS_ORDERS_KEY = "STATIC_PREFIX_OrdersMangerBuilder_proposal_addtips_orders"
        @JvmField val CHECK_EXPAND_KEY = "STATIC_PREFIX_OrdersMangerBuilder_chan_check_expand"
        @JvmField val PAYMENT_LINKS_KEY = "STATIC_PREFIX_OrdersMangerBuilder_orders_with_clicked_payment_link"
        @JvmField val SELECTED_PLACE_KEY = "STATIC_PREFIX_OrdersMangerBuilder_chan_selected_place"
        @JvmField val CONTACT_INFO_KEY = "STATIC_PREFIX_OrdersMangerBuilder_chanContacInfo"
        @JvmField val OPEN_CHAT_KEY = "STATIC_PREFIX_OrdersMangerBuilder_open_order_chat_by_id"
    }
}
