/*
 * Assembles the driver-wait screen by building a DriverWaitComponent and giving it request
 * executors, child feature binders, services and a timer. Each child's output channel is wired
 * back into one of the component's handler methods. registerDefaults defines starting values for
 * the channels the screen and its children use, and registers the EditOrderService that
 * createComponent later looks up. inflateView then binds the view-facing channels, so the
 * component and the view exchange data only through keyed channels on the StateNode.
 */
package driverwait

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import alert.AlertComponentFactory
import alert.AlertOut
import app.core3.MainAction
import chat.ui.ChatComponentFactory
import app.chat.ChatService
import app.ui.support.ChoiceSupportBuilder
import comments.CommentOutput
import comments.OrderCommentComponentFactory
import customalert.CustomAlertFactory
import customalert.Out
import app.session2.StringArgs
import app.driverlocation.DriverOnMapFactory
import app.compose.shapes.FeatureDescriptionFactory
import app.compose.shapes.Output as FeatureDescriptionOut
import app.feedback.FeedbackAlertFactory
import app.feedback.FeedbackAlertView
import app.feedback.FeedbackOut
import app.helpdesk.chat.HelpdeskChatModule
import app.helpdesk.chat.HelpdeskChatOut
import app.util.holders.DefaultHolder
import app.util.holders.GalleryFeature
import app.mapoverlay.ImageHiddenState
import app.mapoverlay.MapOverlayGameController
import app.mapoverlay.MapOverlayGameFeature
import app.mapoverlay.MapOverlayGameService
import app.mapoverlay.MapOverlayGameView
import app.mvi.ViewLifecycleAdapter as Component
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.orderoptions.OrderOptionsFactory
import app.orderoptions.OrderOptionsOut
import app.orders.OrdersManagerBuilder
import orderupdate.EditOrderService
import orderupdate.OrderUpdatesController
import orderupdate.PaymentLinksApi
import app.ui.sheet.PaymentLinkOut
import app.ui.sheet.PaymentLinksFactory
import app.compose.ui.OrderPaymentsFactory
import app.compose.ui.OrderPaymentsOut
import app.compose.ui.OrderPaymentsView
import orders.placeseditor.PlacesEditorProvider
import placesearch.PlaceSearchBuilder
import placesearch.PlaceSearchOutput
import app.feedback.rating.FeedbackCommentFactory
import app.feedback.rating.FeedbackOut as FeedbackCommentOut
import app.feedback.rating.FeedbackCommentView
import app.core2.WalletRepository
import app.ui.listener.DriverReviewsFactory
import driverreviews.DriverReviewsOut
import app.orders.route.RouteComponentFactory
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import app.orders.updates.ConfirmUpdatesAlertBinding
import app.orders.updates.ConfirmUpdatesAlertView
import app.orders.updates.ConfirmUpdatesOption
import app.orders.updates.Output as ConfirmUpdatesOut
import kotlin.reflect.KClass
import ua.com.soltetec.api.BlacklistAddRequest
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.SetCommentRequest
import ua.com.soltetec.api.order.CancelOrderRequest
import ua.com.soltetec.api.order.CompleteOrderRequest
import ua.com.soltetec.api.order.RefuseOrderRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesCancelRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.FullDriverInfo
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.places.Route

/**
 * The KClass goes straight to InflatingViewFactory, and the input type is Unit, so createComponent
 * receives no per-instance input.
 */
class DriverWaitFeature(kc: KClass<*>) : InflatingViewFactory<Unit>(kc) {

    companion object {
        @JvmField
        val viewActionsKey = "${DriverWaitFeature::class.java.name}_viewactions"
        /**
         * Shared by the route child, the places editor child and the component's chanRoute, so all
         * three work on the same Route value, which starts as Route() in registerDefaults.
         */
        @JvmField
        val routeChannelKey = "${DriverWaitFeature::class.java.name}_chanroute"
        @JvmField
        val viewModelKey = "${DriverWaitFeature::class.java.name}_viewmodel"
        @JvmField
        val timersViewKey = "${DriverWaitFeature::class.java.name}_timersview"
        @JvmField
        val estimateKey = "${DriverWaitFeature::class.java.name}_estimate"
        @JvmField
        val orderOptionsKey = "${DriverWaitFeature::class.java.name}_orderoptions"
        @JvmField
        val shareOrderKey = "${DriverWaitFeature::class.java.name}_chanshareorder"
        @JvmField
        val componentActionKey = "${DriverWaitFeature::class.java.name}_chan_component_action"
        @JvmField
        val fullDriverInfoKey = "${DriverWaitFeature::class.java.name}_full_driver_info"
        @JvmField
        val makeCallKey = "${DriverWaitFeature::class.java.name}_makecall"
    }

    /**
     * Each child follows the same order: createBinder for the child, then bindChannel on that
     * child's output key with a component handler, so the component receives the child's results.
     * All of these output keys get starting values in registerDefaults.
     */
    override fun createComponent(scope: StateNode, input: Unit): Component {
        val component = DriverWaitComponent()
        with(component) {
            // Each request object is wrapped by the scope before the component holds it as an
            // executor.
            asyncCancelOrder = scope.wrapExecutor(CancelOrderRequest())
            asyncOrderUpdatesCancel = scope.wrapExecutor(OrderUpdatesCancelRequest())
            asyncRefuseOrder = scope.wrapExecutor(RefuseOrderRequest())
            asyncCompleteOrder = scope.wrapExecutor(CompleteOrderRequest())
            // The estimate request gets the bound is_google_play_allowed channel at construction.
            // registerDefaults builds a second EstimateRequest the same way for the order-updates
            // controller.
            asyncEstimate = scope.wrapExecutor(
                EstimateRequest(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null))
            )
            asyncAddToBlackList = scope.wrapExecutor(BlacklistAddRequest())
            childRoute = scope.createBinder(
                RouteComponentFactory(routeChannelKey)
            )
            childCarOnMap = scope.createBinder(
                DriverOnMapFactory()
            )
            childCommentBlackListEditor = scope.createBinder(
                UpdateTextFieldFactory()
            )
            // The blacklist comment editor reports through UpdateTextFieldFactory.outKey, whose
            // starting value FieldUpdateOut(null) is set in registerDefaults.
            scope.bindChannel<FieldUpdateOut>(UpdateTextFieldFactory.outKey) { component.onBlackListCommentOut(it) }

            childCommentEditor = scope.createBinder(
                OrderCommentComponentFactory()
            )
            scope.bindChannel<CommentOutput>("STATIC_PREFIX_ORDER_COMMENT_BUILDER_out") { component.onCommentOut(it) }

            childDriverReviews = scope.createBinder(
                DriverReviewsFactory()
            )
            scope.bindChannel<DriverReviewsOut>(DriverReviewsFactory.OUT_KEY) { component.onDriverReviewsOut(it) }

            childSupport = scope.createBinder(
                HelpdeskChatModule()
            )
            scope.bindChannel<HelpdeskChatOut>(HelpdeskChatModule.outKey) { component.onSupportOut(it) }

            childChatWithDriver = scope.createBinder(
                ChatComponentFactory()
            )
            // Chat-with-driver and choice-support outputs carry only Unit, so their handlers react
            // to the signal alone.
            scope.bindChannel<Unit>(ChatComponentFactory.outKey()) { component.onChatWithDriverOut(it) }

            childChoiceSupport = scope.createBinder(
                ChoiceSupportBuilder()
            )
            scope.bindChannel<Unit>(ChoiceSupportBuilder.chanOutKey) { component.onChoiceSupportOut(it) }

            childConfirmUpdatesAlert = scope.createBinder(
                ConfirmUpdatesAlertBinding(ConfirmUpdatesAlertView::class)
            )
            scope.bindChannel<ConfirmUpdatesOut>(ConfirmUpdatesAlertBinding.outKey) { component.onConfirmUpdatesOut(it) }

            childOrderOptions = scope.createBinder(
                OrderOptionsFactory()
            )
            scope.bindChannel<OrderOptionsOut>(OrderOptionsFactory.outputKey()) { component.onOrderOptionsOut(it) }

            childPlaceEditor = scope.createBinder(
                PlacesEditorProvider(routeChannelKey)
            )
            scope.bindChannel<Unit>(PlacesEditorProvider.EDIT_OUT_KEY) { component.onPlaceEditorOut(it) }

            childFeedbackAlert = scope.createBinder(
                FeedbackAlertFactory(FeedbackAlertView::class)
            )
            scope.bindChannel<FeedbackOut>(FeedbackAlertFactory.outKey()) { component.onFeedbackAlertOut(it) }

            childFeedbackComment = scope.createBinder(
                FeedbackCommentFactory(FeedbackCommentView::class)
            )
            scope.bindChannel<FeedbackCommentOut>(FeedbackCommentFactory.OUT_KEY) { component.onFeedbackCommentOut(it) }

            childOrderPayments = scope.createBinder(
                OrderPaymentsFactory(OrderPaymentsView::class)
            )
            scope.bindChannel<OrderPaymentsOut>(OrderPaymentsFactory.OUT_KEY) { component.onOrderPaymentsOut(it) }

            childPaymentLinksAlert = scope.createBinder(
                PaymentLinksFactory()
            )
            scope.bindChannel<PaymentLinkOut>(PaymentLinksFactory.outKey) { component.onPaymentLinksOut(it) }

            childNewAlert = scope.createBinder(
                CustomAlertFactory(DriverWaitComponent::class.java.name)
            )
            scope.bindChannel<Out>(CustomAlertFactory.outKey) { component.onNewAlertOut(it) }

            childAlert = scope.createBinder(
                AlertComponentFactory(DriverWaitComponent::class.java.name)
            )
            scope.bindChannel<AlertOut>(AlertComponentFactory.dialogOutChannelKey) { component.onAlertOut(it) }

            childFeatureDescription = scope.createBinder(
                FeatureDescriptionFactory(R.id.pnlFlowContent)
            )
            scope.bindChannel<FeatureDescriptionOut>(FeatureDescriptionFactory.outKey) { component.onFeatureDescriptionOut(it) }

            // Passing null instead of a handler gives the component these channels without it
            // being called when their values change.
            chanRoute = scope.bindChannel(routeChannelKey, null)
            // chanEstimate both holds the estimate and calls onEstimateChanged on updates. Its
            // starting value is an empty Estimate().
            chanEstimate = scope.bindChannel(estimateKey) { component.onEstimateChanged(it) }

            chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            chanMainActions = scope.bindChannel(ActionKeys.MAIN_ACTIONS, null)
            chanActiveOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder") { component.onActiveOrderChanged(it) }

            chanActiveEstimate = scope.bindChannel(OrdersManagerBuilder.ACTIVE_ESTIMATE_KEY, null)
            chanOrdersFromServer = scope.bindChannel(ActionKeys.ORDERS_FROM_SERVER, null)
            // Order options use observeChannel with an OrderOptionsChangeHandler wrapping the
            // component, rather than a lambda like the other channels here.
            chanOrderOptions = scope.observeChannel(orderOptionsKey, OrderOptionsChangeHandler(component))
            chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            // The same saved_order_updates key is handed to the OrderUpdatesController in
            // registerDefaults, so this handler and the controller share one channel.
            chanOrderUpdates = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_saved_order_updates") { component.onOrderUpdatesChanged(it) }

            chanAppFeedback = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_feedback_dialog_showed", null)
            chanOpenOrderChatById = scope.bindChannel(OrdersManagerBuilder.OPEN_CHAT_KEY) { component.openChatWithId(it) }

            channelDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null)
            chanFeatureDescriptionState = scope.bindChannel(ActionKeys.FEATURE_DESCRIPTION_STATE, null)
            stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
            stateUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            stateFCMToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)

            // MAIN_ACTIONS is bound twice in this method: once as chanMainActions with no handler,
            // and once here with onMainAction. inflateView binds it again for the view.
            scope.bindChannel<MainAction>(ActionKeys.MAIN_ACTIONS) { component.onMainAction(it) }

            // screenCaptureStateAction also receives ActionKeys.SCREEN_CAPTURE_KEY once
            // inflateView has run.
            scope.bindChannel<Unit>("STATIC_PREFIX_ROOT_BUILDER_chan_on_screen_capture") { component.screenCaptureStateAction(it) }

            driverStatusesTimer = scope.createTimer()
            paymentLinksService = scope.getService(PaymentLinksApi::class)

            editOrderService = scope.getService(EditOrderService::class)
            chatService = scope.getService(ChatService::class)

            // The cast below assumes the registered MapOverlayGameService is a
            // MapOverlayGameController and throws ClassCastException otherwise. Its pendingAlert
            // receives the overlay game binder built here.
            mapOverlayGameService = scope.getService(MapOverlayGameService::class)
            (mapOverlayGameService as MapOverlayGameController).pendingAlert =
                scope.createBinder(MapOverlayGameFeature(MapOverlayGameView::class))
            val overlayService = mapOverlayGameService
            // The overlay feature's output goes to a DriverWaitFunctionAdapter over the service
            // with index 12. Its starting value, ImageHiddenState.INSTANCE, is set in
            // registerDefaults.
            scope.bindChannel<Any?>(MapOverlayGameFeature.outputKey, DriverWaitFunctionAdapter(overlayService, 12))

        }
        return component
    }

    /**
     * Channel values are defined on the provider node, while the executors and bound channels the
     * controller needs come from scope. Every output key that createComponent listens on gets a
     * starting value here. So do the screen's own view-model, timers, route, options, call,
     * action, estimate and share channels.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) = with(provider) {
        // The starting view model uses the titleAccepted string, sets every flag to false, and
        // holds empty driver, price, comment, time, passenger, button and description data.
        defineChannel(
            OrderViewModel(
                R.string.ui_order_driver_titleAccepted, false, false, false, false, false,
                DriverViewModel("", null, false, 0.0, "", "", null, null, "", false),
                PriceViewModel("", 0, StringArgs.EMPTY, false),
                emptyList(), OrderComment(), OrderTime.EMPTY,
                emptyList(), Passenger.EMPTY, 0,
                ButtonsViewModel(false, false, false, false, false, false, false),
                FeatureDescription()
            ),
            viewModelKey
        )
        // Status and statusColor take resource ids, a string and an attribute, while statusTimer
        // starts empty.
        defineChannel(TimersViewModel(R.string.terms_tech_empty, "", R.attr.otc_background_info), timersViewKey)
        defineChannel(Route(), routeChannelKey)
        defineChannel(OrderOptions.EMPTY, orderOptionsKey)
        defineChannel(MakeCallModel(), makeCallKey)
        // None.INSTANCE and PlaySound.INSTANCE are the starting view action and component action.
        // inflateView routes componentActionKey to the view.
        defineChannel(None.INSTANCE, viewActionsKey)
        defineChannel(Estimate(), estimateKey)
        defineChannel(Order.EMPTY, shareOrderKey)
        defineChannel(PlaySound.INSTANCE, componentActionKey)
        defineChannel(DefaultHolder.INSTANCE, GalleryFeature.outKey)
        defineChannel(HelpdeskChatOut, HelpdeskChatModule.outKey)
        defineChannel(Unit, ChatComponentFactory.outKey())
        defineChannel(Unit, ChoiceSupportBuilder.chanOutKey)
        defineChannel(FieldUpdateOut(null), UpdateTextFieldFactory.outKey)
        defineChannel(CommentOutput(), "STATIC_PREFIX_ORDER_COMMENT_BUILDER_out")
        defineChannel(OrderOptionsOut(), OrderOptionsFactory.outputKey())
        defineChannel(Unit, PlacesEditorProvider.EDIT_OUT_KEY)
        defineChannel(PlaceSearchOutput(),
            PlaceSearchBuilder.searchOutKey)
        defineChannel(FeedbackOut(null), FeedbackAlertFactory.outKey())
        defineChannel(FeedbackCommentOut(0, null), FeedbackCommentFactory.OUT_KEY)
        defineChannel(DriverReviewsOut, DriverReviewsFactory.OUT_KEY)
        defineChannel(Out(), CustomAlertFactory.outKey)
        defineChannel(OrderPaymentsOut(null), OrderPaymentsFactory.OUT_KEY)
        defineChannel(PaymentLinkOut(false),
            PaymentLinksFactory.outKey
        )
        defineChannel(FeatureDescriptionOut(""),
            FeatureDescriptionFactory.outKey
        )
        // The confirm-updates output starts at the EXPIRED option.
        defineChannel(ConfirmUpdatesOut(ConfirmUpdatesOption.EXPIRED), ConfirmUpdatesAlertBinding.outKey)
        defineChannel(FullDriverInfo(), fullDriverInfoKey)
        defineChannel(ImageHiddenState.INSTANCE, MapOverlayGameFeature.outputKey)

        // EditOrderService is registered as an OrderUpdatesController built from estimate, comment
        // and update-send executors, the WalletRepository and the saved_order_updates channel.
        // createComponent retrieves this service by the EditOrderService type.
        registerService(EditOrderService::class, OrderUpdatesController(
            scope.wrapExecutor(
                EstimateRequest(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null))
            ),
            scope.wrapExecutor(SetCommentRequest()),
            scope.wrapExecutor(OrderUpdatesSendRequest()),
            scope.getService(WalletRepository::class),
            scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_saved_order_updates", null)
        ))
    }

    /**
     * Binds the view to the component's channels, then refreshes the orders badge exactly once,
     * after layout.
     */
    override fun inflateView(scope: StateNode, component: Component, inflater: LayoutInflater, container: ViewGroup): View {
        // The layout is inflated without attaching to container and cast to DriverWaitView, which
        // throws ClassCastException if the layout root is any other type.
        val view = inflater.inflate(R.layout.component_driverwait, container, false) as DriverWaitView
        // chanViewModel, chanTimersViewModel, chanMakeCall, chanShareOrder and chanComponentAction
        // are assigned here rather than in createComponent. Each one feeds the view through a
        // DriverWaitFunctionAdapter with its own index, 24 to 28.
        with(component as DriverWaitComponent) {
            chanViewModel = scope.bindChannel<OrderViewModel>(viewModelKey, DriverWaitFunctionAdapter(view, 24))
            chanTimersViewModel = scope.bindChannel<TimersViewModel>(timersViewKey, DriverWaitFunctionAdapter(view, 25))
            chanMakeCall = scope.bindChannel<MakeCallModel>(makeCallKey, DriverWaitFunctionAdapter(view, 26))
            chanShareOrder = scope.bindChannel<Order>(shareOrderKey, DriverWaitFunctionAdapter(view, 27))
            chanComponentAction = scope.bindChannel<Any?>(componentActionKey, DriverWaitFunctionAdapter(view, 28))

            // The view gets main actions through adapter index 29, alongside the component's own
            // two bindings of the same key.
            scope.bindChannel<MainAction>(ActionKeys.MAIN_ACTIONS, DriverWaitFunctionAdapter(view, 29))
            scope.bindChannel(ActionKeys.APP_STATE_KEY, this::observeStateOfApp)
            scope.bindChannel(ActionKeys.SCREEN_CAPTURE_KEY, this::screenCaptureStateAction)

            // The view writes its actions into viewActionsKey, and onViewAction handles them. The
            // starting value is None.INSTANCE.
            view.chanViewAction = scope.bindChannel(viewActionsKey) { onViewAction(it) }

            // Messages count, in-app updates and loyalty program info feed the view through
            // adapter indexes 21 to 23.
            view.stateMessagesCount = scope.bindChannel(ActionKeys.MESSAGES_COUNT, DriverWaitFunctionAdapter(view, 21))
            view.stateInAppUpdates = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_in_app_updates", DriverWaitFunctionAdapter(view, 22))
            view.stateLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", DriverWaitFunctionAdapter(view, 23))
            // The view gets its own ChatService lookup, the same service type createComponent
            // gives the component.
            view.chatService = scope.getService(ChatService::class)

            // Runs once the view has been laid out
            if (!view.isLaidOut || view.isLayoutRequested) {
                // The listener removes itself on its first call, so the refresh is not repeated
                // on later relayouts.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        view.updateOrdersChangedBadge()
                    }
                })
            } else {
                // The view is already laid out with no layout pending, so the badge is refreshed
                // at once.
                view.updateOrdersChangedBadge()
            }
        }

        // The view is returned unattached, since inflate was called with attachToRoot false.
        return view
    }
}
