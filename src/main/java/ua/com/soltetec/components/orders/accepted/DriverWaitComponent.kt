/*
 * Runs the screen for an order that a driver has taken. onAttached fills the order options and the
 * view model from the active order and points the order editing service at the active order,
 * options and estimate. It also binds the route and car children, may bind the feedback alert and
 * starts the driver statuses timer, whose ticks runDriverStatusesUpdate turns into timer text.
 * View events bind editors, alerts and sheets, or send cancel, complete and refuse requests whose
 * answered order replaces the active one. Output methods unbind their child and apply its result,
 * and changes to the order, options and estimate resync the editing service.
 */
package ua.com.soltetec.components.orders.accepted

import app.session2.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import ua.com.soltetec.client.R
import alert.AlertOut
import app.chat.ChatService
import app.compose.layout.FieldUpdateOut
import app.compose.layout.TextInputField
import app.compose.ui.OrderPaymentsOut
import app.core3.MainAction
import app.feedback.FeedbackOut
import app.feedback.rating.RatingInput
import app.services2.remoteConfigLogger
import app.mapoverlay.MapOverlayGameService
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.CountDownTimer2
import app.mvi.ErrorResponse
import app.mvi.NestedExecutor
import app.mvi.ViewLifecycleAdapter
import app.order.payment.ViewBindingFactory
import app.orderoptions.OrderOptionsOut
import app.ui.sheet.PaymentLinkOut
import comments.CommentOutput
import customalert.ListItem
import customalert.Out
import customalert.ViewModelBuilder
import androidx.compose.ui.Alignment
import app.compose.layout.UpdateTextFieldInput
import driverwait.DescriptionEvent
import driverwait.DriverWaitEvent
import driverwait.MakeCallModel
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.Driver
import com.google.android.gms.internal.measurement.PriceFormatter
import app.session2.StringArgs
import driverwait.ButtonsViewModel
import driverwait.PriceViewModel
import driverwait.DriverViewModel
import driverwait.OnClickCancelOrder
import driverwait.OnClickChatToDriver
import driverwait.OnClickComment
import driverwait.OnClickCompleteOrder
import driverwait.OnClickDriver
import driverwait.OnClickMakeCall
import driverwait.OnClickOrderOptions
import driverwait.OnClickPayToDriver
import driverwait.OnClickPorch
import driverwait.OrderViewModel
import driverwait.ShareOrder
import driverwait.TimersViewModel
import orderupdate.EditOrderService
import orderupdate.OrderUpdatesController
import orderupdate.PaymentLinksApi
import ua.com.soltetec.api.BlacklistAddRequest
import ua.com.soltetec.models.AppFeedback
import ua.com.soltetec.models.User
import ua.com.soltetec.models.rc.OrderCreationEvaluation
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.places.Route
import app.driverlocation.CarOnMapParams
import app.ui.sheet.PaymentInput
import app.compose.ui.OrderPaymentsInput
import ua.com.soltetec.api.EstimateRequest
import app.orderoptions.OrderOptionsIn
import app.orders.route.OrderMode
import app.orders.route.RouteInput
import comments.CommentsEntryType
import comments.OrderCommentInput
import orders.placeseditor.EditorInput
import app.ui.listener.DriverReviewsInput
import app.orders.updates.ConfirmUpdatesOption
import app.orders.updates.ImpossibleUpdatesStatus
import app.orders.updates.Input as ConfirmUpdatesInput
import app.orders.updates.Output as ConfirmUpdatesOut
import ua.com.soltetec.models.settings.Settings

/**
 * The order a driver has taken: shows the driver and the trip, lets the client call or chat with
 * the driver, change the comment, options and payment, complete, cancel or share the order.
 * Built by DriverWaitFeature.
 */
class DriverWaitComponent : ViewLifecycleAdapter() {
    /**
     * These executors take the order id and answer with the changed order. The companion's
     * callbacks put that order in chanActiveOrder only when there is no error and the order is not
     * null.
     */
    lateinit var asyncCancelOrder: NestedExecutor<Long, Order>
    lateinit var asyncOrderUpdatesCancel: NestedExecutor<Long, Order>
    lateinit var asyncRefuseOrder: NestedExecutor<Long, Order>
    lateinit var asyncCompleteOrder: NestedExecutor<Long, Order>
    lateinit var asyncEstimate: NestedExecutor<Any, Estimate>
    /**
     * Called from onBlackListCommentOut with the order id as a string and the reason the client
     * entered.
     */
    lateinit var asyncAddToBlackList: NestedExecutor<BlacklistAddRequest.In, Any>

    lateinit var childRoute: ChildComponent<Any?>
    lateinit var childCarOnMap: ChildComponent<Any?>
    lateinit var childCommentBlackListEditor: ChildComponent<Any?>
    lateinit var childCommentEditor: ChildComponent<Any?>
    lateinit var childDriverReviews: ChildComponent<Any?>
    lateinit var childSupport: ChildComponent<Any?>
    lateinit var childChatWithDriver: ChildComponent<Any?>
    lateinit var childChoiceSupport: ChildComponent<Any?>
    /**
     * Bound by onOrderUpdatesChanged while the active order has a pending update, and unbound when
     * it has none.
     */
    lateinit var childConfirmUpdatesAlert: ChildComponent<Any?>
    lateinit var childOrderOptions: ChildComponent<Any?>
    lateinit var childPlaceEditor: ChildComponent<Any?>
    lateinit var childFeedbackAlert: ChildComponent<Any?>
    lateinit var childFeedbackComment: ChildComponent<Any?>
    lateinit var childOrderPayments: ChildComponent<Any?>
    lateinit var childPaymentLinksAlert: ChildComponent<Any?>
    /**
     * Shows the screen's menu and the class info. onNewAlertOut unbinds it and acts on the id of
     * the chosen item.
     */
    lateinit var childNewAlert: ChildComponent<Any?>
    lateinit var childAlert: ChildComponent<Any?>
    lateinit var childFeatureDescription: ChildComponent<Any?>

    lateinit var chanRoute: Channel2<Route>
    lateinit var chanEstimate: Channel2<Estimate>
    lateinit var chanToast: Channel2<Any?>
    lateinit var chanMainActions: Channel2<MainAction>
    /**
     * The order the screen shows. Handlers read it when they are called, and request callbacks
     * replace it with the order the server answers with.
     */
    lateinit var chanActiveOrder: Channel2<Order>
    lateinit var chanActiveEstimate: Channel2<Estimate>
    lateinit var chanOrdersFromServer: Channel2<Array<Order>>
    lateinit var chanOrderOptions: Channel2<OrderOptions>
    lateinit var chanSettings: Channel2<Settings>
    /**
     * Pending order changes, one entry per order id. onOrderUpdatesChanged drives the confirm
     * alert from them, and onActiveOrderChanged removes the active order's entry once the driver
     * has answered.
     */
    lateinit var chanOrderUpdates: Channel2<Array<OrderUpdates>>
    lateinit var chanAppFeedback: Channel2<Any?>
    lateinit var chanOpenOrderChatById: Channel2<Long>
    lateinit var channelDonationState: Channel2<Any?>
    lateinit var chanFeatureDescriptionState: Channel2<Any?>
    lateinit var stateSupportInfo: Channel2<Any?>
    lateinit var stateUser: Channel2<Any?>
    lateinit var stateFCMToken: Channel2<Any?>
    lateinit var chanViewModel: Channel2<OrderViewModel>
    /**
     * Written by runDriverStatusesUpdate with a status text, the formatted count and a colour
     * attribute.
     */
    lateinit var chanTimersViewModel: Channel2<TimersViewModel>
    lateinit var chanMakeCall: Channel2<MakeCallModel>
    lateinit var chanShareOrder: Channel2<Order>
    lateinit var chanComponentAction: Channel2<Any?>

    /**
     * Started in onAttached and again on each non-empty active order change.
     * runDriverStatusesUpdate cancels it once the active order is empty.
     */
    lateinit var driverStatusesTimer: CountDownTimer2
    lateinit var paymentLinksService: PaymentLinksApi
    lateinit var editOrderService: EditOrderService
    lateinit var chatService: ChatService
    lateinit var mapOverlayGameService: MapOverlayGameService

    override fun onAttached() {
        // The order is read once, so every step below works on the same value.
        val order = chanActiveOrder.value
        chanOrderOptions.update { withOrderOptions(order, it) }
        // The unread count comes from the chat store, or is 0 when the store holds no chat for the
        // order.
        chanViewModel.update { toViewModel(order, chatService.getChatInfo(order.id)?.unreadCount ?: 0, it) }
        // Runs after chanOrderOptions is updated, so the service gets the options just taken from
        // the order.
        syncEditOrderService()
        // The route child opens in viewer mode on a new mutable list of the order's places, so
        // edits there do not change order.route's list.
        childRoute.bind(RouteInput(OrderMode.VIEWER, Route(order.route.places.toMutableList(),
            order.route.distance, order.route.duration, order.route.polyline)))
        childCarOnMap.bind(CarOnMapParams())
        askFeedback(order)
        driverStatusesTimer.startCallback(1000L, ViewBindingFactory(this, 12)::invoke)
    }

    /** Once, while the trip is in progress and the remote config asks for it, the alert asks how the ordering went. */
    private fun askFeedback(order: Order) {
        // dialogShowed is checked first, so once the dialog has been shown the remote config and
        // user are not read. The casts require these channels to hold an AppFeedback and a User.
        if ((chanAppFeedback.value as AppFeedback).dialogShowed ||
            !AppFeedback.isEnabled(order, remoteConfigLogger.getOrderCreationEvaluation() as OrderCreationEvaluation?, stateUser.value as User)) return
        // The flag is set before the bind, so a later change of the active order cannot bind the
        // alert a second time.
        chanAppFeedback.update { markFeedbackDialogShown(it as AppFeedback) }
        childFeedbackAlert.bind(null)
    }

    /** The order editing service works on the active order with its options and estimate. */
    private fun syncEditOrderService() {
        (editOrderService as OrderUpdatesController).let {
            // Values are copied from the channels at this moment, and the service sees no later
            // change until this runs again.
            it.activeOrder = chanActiveOrder.value
            it.orderOptions = chanOrderOptions.value
            it.estimate = chanActiveEstimate.value
        }
    }

    /**
     * The first child that takes the back press stops the chain, and alerts are asked first, so an
     * open alert closes before the sheet under it. Returns false when no child takes the press.
     */
    override fun onBack(): Boolean =
        childAlert.handlesBackPress() || childNewAlert.handlesBackPress() ||
            childFeatureDescription.handlesBackPress() || childChatWithDriver.handlesBackPress() ||
            childSupport.handlesBackPress() || childChoiceSupport.handlesBackPress() ||
            childCommentEditor.handlesBackPress() || childCommentBlackListEditor.handlesBackPress() ||
            childOrderOptions.handlesBackPress() || childPlaceEditor.handlesBackPress() ||
            childOrderPayments.handlesBackPress() || childPaymentLinksAlert.handlesBackPress() ||
            childDriverReviews.handlesBackPress() || childConfirmUpdatesAlert.handlesBackPress() ||
            childFeedbackAlert.handlesBackPress() || childFeedbackComment.handlesBackPress()

    fun onViewAction(event: DriverWaitEvent) {
        // Read once for each event, so every branch acts on the order as it was when the event
        // came.
        val order = chanActiveOrder.value
        // Events that no branch lists fall to else and do nothing.
        when (event) {
            is OnClickCancelOrder ->
                asyncCancelOrder.execute(order.id) { error, result -> onOrderCancelled(this, error, result) }
            is OnClickCompleteOrder ->
                asyncCompleteOrder.execute(order.id) { error, result -> onOrderCompleted(this, error, result) }
            is OnClickMakeCall -> chanMakeCall.update { MakeCallModel(makeCallDriver = order.driver?.phone) }
            is OnClickChatToDriver -> childChatWithDriver.bind(order.id)
            is OnClickComment, is OnClickPorch -> editComment(event is OnClickPorch)
            is OnClickOrderOptions -> editOptions()
            is OnClickPayToDriver -> showPaymentLinks(order)
            is OnClickDriver -> showDriverReviews(order)
            is ShareOrder, DescriptionEvent.ShareOrderClicked -> chanShareOrder.update { order }
            // The description sheet's events repeat the click events above and lead to the same
            // steps.
            DescriptionEvent.CancelOrderClicked ->
                asyncCancelOrder.execute(order.id) { error, result -> onOrderCancelled(this, error, result) }
            DescriptionEvent.CallDriverClicked -> chanMakeCall.update { MakeCallModel(makeCallDriver = order.driver?.phone) }
            DescriptionEvent.OrderChatClicked -> childChatWithDriver.bind(order.id)
            // The porch event opens the same editor on its porch entry.
            DescriptionEvent.CommentClicked, DescriptionEvent.PorchClicked -> editComment(event == DescriptionEvent.PorchClicked)
            DescriptionEvent.OptionsEditClicked -> editOptions()
            DescriptionEvent.PayToDriverClicked -> showPaymentLinks(order)
            DescriptionEvent.PaymentMethodClicked -> editPayment(order)
            DescriptionEvent.DriverClicked -> showDriverReviews(order)
            // The place editor opens on the active order as editable, and its output only unbinds
            // it.
            DescriptionEvent.PlacesEditClicked -> childPlaceEditor.bind(EditorInput(isActiveOrder = true, isEditable = true))
            DescriptionEvent.MenuOptionsClicked -> openMenu(order)
            // The close button of the driver-on-map info sends it.
            DescriptionEvent.EditOrderClicked -> chanViewModel.update { resetAttachDriverState(it) }
            DescriptionEvent.LevelUpClicked, DescriptionEvent.ClassInfoClicked -> showClassInfo(order)
            // Sends the order id through asyncRefuseOrder, and the order it answers with replaces
            // the active one through onOrderUpdated.
            DescriptionEvent.ChangeCarClicked ->
                asyncRefuseOrder.execute(order.id) { error, result -> onOrderUpdated(this, error, result) }
            else -> Unit
        }
    }

    /** The screen's menu: the support and, unless the driver is on it already, the blacklist. */
    private fun openMenu(order: Order) {
        childNewAlert.bind(ViewModelBuilder().apply {
            // The ids MENU_SUPPORT and MENU_BLACKLIST come back as the actionId in onNewAlertOut.
            listItems = buildList {
                add(ListItem(R.drawable.ic_support, StringArgs(R.string.ui_order_chat_menu_support), MENU_SUPPORT))
                // With no driver, or with the driver already blacklisted, the item is left out, so
                // the driver cannot be added twice from here.
                if (order.driver != null && !order.driverInBlackList)
                    add(ListItem(R.drawable.ic_blacklist_alt, StringArgs(R.string.ui_myTrips_details_addDriverToBlacklist), MENU_BLACKLIST))
            }
            setNegativeButton(StringArgs(R.string.buttons_close), null)
        })
    }

    /** The class of the driver's car and what its tariff offers. */
    private fun showClassInfo(order: Order) {
        // With no driver or no car, no alert opens.
        val car = order.driver?.car ?: return
        childNewAlert.bind(ViewModelBuilder().apply {
            setHeader(StringArgs(car.className ?: ""))
            // Takes the description of the active estimate's tariff whose id equals the car's
            // class id. When no tariff matches, the message is empty.
            message = StringArgs(chanActiveEstimate.value.tariffs.firstOrNull { it.id == car.classId }?.description ?: "")
            setNegativeButton(StringArgs(R.string.buttons_close), null)
        })
    }

    /** The reason for putting the order's driver on the blacklist, as the trip details ask it. */
    private fun enterReasonToBlockDriver(order: Order) {
        // Nothing opens without a driver. The field starts empty and shows the driver's name above
        // it.
        val driver = order.driver ?: return
        childCommentBlackListEditor.bind(UpdateTextFieldInput(StringArgs(R.string.ui_settings_blacklist_reason),
            TextInputField(maxLength = 200, lines = 4), StringArgs(driver.name), true, Alignment.TopCenter))
    }

    /** The comment editor on the order's comment or porch. */
    private fun editComment(porch: Boolean) {
        val comment = chanOrderOptions.value.comment
        // The porch is passed as a number, so a porch that is not a whole number, such as "2a", is
        // passed as null.
        childCommentEditor.bind(OrderCommentInput(if (porch) CommentsEntryType.PORCH else CommentsEntryType.COMMENT,
            comment.comment, comment.porch.toIntOrNull()))
    }

    /** The options of the order's tariff, as the new order screen opens them, for the active order. */
    private fun editOptions() {
        val options = chanOrderOptions.value
        val estimate = chanActiveEstimate.value
        // The tariff is looked up in the active estimate from the options. Its services become the
        // choices, and the ids of the current options become the selected ones.
        val tariff = estimate.getTariff(options)
        childOrderOptions.bind(OrderOptionsIn(tariff.services, options.options.map { it.id }, emptyList(),
            options.passenger, estimate.country, estimate.currency, tariff.isDelivery, true))
    }

    /**
     * The payment methods for the order's route and options, starting from the active estimate's
     * list with the order's method selected.
     */
    private fun editPayment(order: Order) {
        val options = chanOrderOptions.value
        childOrderPayments.bind(OrderPaymentsInput(order.currency,
            EstimateRequest.Input(order.route.places.map { it.latLon }, options, false, null),
            chanActiveEstimate.value.paymentMethods, options.paymentMethod, null))
    }

    /** The driver's payment links and cards, once they have loaded; without any nothing opens. */
    private fun showPaymentLinks(order: Order) {
        paymentLinksService.getPaymentLinks(order.id) { _, links ->
            if (links != null && links.isNotEmpty()) childPaymentLinksAlert.bind(PaymentInput(links, order, order.options))
        }
    }

    /** The driver's profile and reviews; an order without a driver opens nothing. */
    private fun showDriverReviews(order: Order) {
        val driver = order.driver ?: return
        // The reviews offer the chat only when the order's flags mark it both available and
        // enabled.
        childDriverReviews.bind(DriverReviewsInput(order.id, driver, order.flags.enableDriverFullInfo,
            order.flags.chatAvailable && order.flags.chatEnabled, false))
    }

    fun onActiveOrderChanged(order: Order) {
        // An empty order changes nothing in this block but still reaches syncEditOrderService
        // below.
        if (order.isNotEmpty()) {
            chanOrderOptions.update { withOrderOptions(order, it) }
            chanViewModel.update { toViewModel(order, chatService.getChatInfo(order.id)?.unreadCount ?: 0, it) }
            // The driver has answered the sent changes: they are no longer waited for.
            if (order.changeOrderStatus != Order.ChangeOrderStatus.None && chanOrderUpdates.value.any { it.orderId == order.id })
                // removeOrderUpdate filters by order id only, so every pending entry of this order
                // goes, whatever its status.
                chanOrderUpdates.update { removeOrderUpdate(OrderUpdates(order.id, OrderUpdates.Status.InProgress), it) }
            askFeedback(order)
            // Schedules only when the timer isn't running, so repeated updates don't stack ticks.
            driverStatusesTimer.startCallback(1000L, ViewBindingFactory(this, 12)::invoke)
        }
        syncEditOrderService()
    }

    fun onOrderOptionsChanged(new: OrderOptions, old: OrderOptions) {
        syncEditOrderService()
    }

    fun onEstimateChanged(estimate: Estimate) {
        // The estimate replaces the active one before the sync, so the service gets the new
        // estimate.
        chanActiveEstimate.update { mergeEstimate(estimate, it) }
        syncEditOrderService()
    }

    fun onOrderUpdatesChanged(updates: Array<OrderUpdates>) {
        // The editor that sent the changes closes; in-progress updates show the waiting alert, impossible ones the
        // alert that says so; answered ones close it.
        updates.firstOrNull { it.orderId == chanActiveOrder.value.id }?.let { update ->
            childOrderOptions.unbind()
            childOrderPayments.unbind()
            childPlaceEditor.unbind()
            // An impossible update shows the impossible status, and every other status shows the
            // EXPIRED option.
            childConfirmUpdatesAlert.bind(ConfirmUpdatesInput(
                if (update.initStatus == OrderUpdates.Status.Impossible) ImpossibleUpdatesStatus(null)
                else ConfirmUpdatesOption.EXPIRED
            ))
        } ?: childConfirmUpdatesAlert.unbind()
    }

    fun openChatWithId(orderId: Long) {
        // A request for another order's chat stays in the channel. For this order the chat opens
        // and the request is reset to -1 through noOrderChatId.
        if (orderId == chanActiveOrder.value.id) {
            childChatWithDriver.bind(orderId)
            chanOpenOrderChatById.update { noOrderChatId(it) }
        }
    }

    fun onMainAction(action: MainAction) = Unit

    fun screenCaptureStateAction(unit: Unit) = Unit

    fun observeStateOfApp(inForeground: Boolean) = Unit

    /** The comment for the blacklist was given: the driver of the order goes to the blacklist. */
    fun onBlackListCommentOut(out: FieldUpdateOut) {
        // The editor is unbound first. Output that holds no text field sends nothing.
        childCommentBlackListEditor.unbind()
        val order = chanActiveOrder.value
        val comment = (out.updatedField as? TextInputField)?.value ?: return
        // The order id is sent as a string. On success the order is marked, so the menu no longer
        // offers the blacklist item.
        asyncAddToBlackList.execute(BlacklistAddRequest.In(order.id.toString(), comment)) { error, _ ->
            if (error == null) chanActiveOrder.update { it.copy(driverInBlackList = true) }
        }
    }

    /** The edited comment and porch go to the server; the changed order that it answers with is shown. */
    fun onCommentOut(out: CommentOutput) {
        childCommentEditor.unbind()
        // A missing porch number is sent as an empty string, and a null order from the service
        // leaves the shown order as it is.
        editOrderService.changeComment(OrderComment(out.comment, out.porchNumber?.toString() ?: "", true)) { order ->
            if (order != null) chanActiveOrder.update { order }
        }
    }

    fun onOrderOptionsOut(out: OrderOptionsOut) {
        // The options apply even while the sheet stays open, so each output replaces the options
        // and the passenger at once.
        if (out.exit) childOrderOptions.unbind()
        chanOrderOptions.update { it.copy(options = out.outOptions, passenger = out.outPassenger) }
    }

    fun onOrderPaymentsOut(out: OrderPaymentsOut) {
        childOrderPayments.unbind()
        // Closing without a choice keeps the current payment method.
        val method = out.selectedPaymentMethod ?: return
        chanOrderOptions.update { it.copy(paymentMethod = method) }
    }

    fun onDriverReviewsOut(out: Any) { childDriverReviews.unbind() }
    fun onSupportOut(out: Any) { childSupport.unbind() }
    fun onChatWithDriverOut(out: Unit) { childChatWithDriver.unbind() }
    fun onChoiceSupportOut(out: Unit) { childChoiceSupport.unbind() }
    fun onConfirmUpdatesOut(out: ConfirmUpdatesOut) {
        // The alert closes on every answer, and only cancelUpdates sends a request.
        childConfirmUpdatesAlert.unbind()
        // Cancel changes withdraws the changes that wait for the driver; the order that the server answers is shown.
        if (out.cancelUpdates) asyncOrderUpdatesCancel.execute(chanActiveOrder.value.id) { error, order -> onOrderUpdated(this, error, order) }
    }
    fun onPlaceEditorOut(out: Unit) { childPlaceEditor.unbind() }
    /**
     * With no rating, or a rating of at least MinRatingWithoutComment, nothing more opens.
     */
    fun onFeedbackAlertOut(out: FeedbackOut) {
        childFeedbackAlert.unbind()
        // A low rating asks what to change.
        out.rating?.takeIf { it < AppFeedback.MinRatingWithoutComment }?.let { childFeedbackComment.bind(RatingInput(it)) }
    }
    fun onFeedbackCommentOut(out: Any) { childFeedbackComment.unbind() }
    fun onPaymentLinksOut(out: PaymentLinkOut) { childPaymentLinksAlert.unbind() }
    fun onFeatureDescriptionOut(out: Any) { childFeatureDescription.unbind() }

    /**
     * Any other actionId only unbinds the alert.
     */
    fun onNewAlertOut(out: Out) {
        childNewAlert.unbind()
        when (out.actionId) {
            MENU_SUPPORT -> childChoiceSupport.bind(Unit)
            MENU_BLACKLIST -> enterReasonToBlockDriver(chanActiveOrder.value)
        }
    }

    fun onAlertOut(out: AlertOut) {
        childAlert.unbind()
    }

    /**
     * Channel updates and request results: each takes the channel's value and gives the new one.
     */
    companion object {
        // The ids of the menu's items.
        private const val MENU_SUPPORT = 1
        private const val MENU_BLACKLIST = 2

        /**
         * One tick of the driver statuses timer, counted as on the arrived screen: free waiting
         * down, then idle or, on the way, the trip time up; an emptied order stops the ticking.
         */
        @JvmStatic
        fun runDriverStatusesUpdate(component: DriverWaitComponent) = with(component) {
            // The order is read again on each tick, so changes to the active order show on the
            // next tick.
            val order = chanActiveOrder.value
            val now = System.currentTimeMillis()
            val timers = when {
                // An empty order cancels the timer and leaves the last timer text in place.
                order.isEmpty() -> null.also { driverStatusesTimer.cancel() }
                // Free waiting counts down to freeWaitTimerStart. If that start is 90 000 ms ahead
                // of now, the count is 90 000 and shrinks on each tick, going below zero once the
                // start passes.
                order.status == OrderStatus.ARRIVED && (order.freeWaitTimer ?: 0L) > 0 ->
                    Triple(R.string.ui_order_alerts_carHasArrived_freeWait, order.freeWaitTimerStart - now, R.attr.otc_background_info)
                // Past the free wait, idle time counts up from idleTimerStart. The text depends on
                // whether the order's flags mark idle time as paid.
                order.status == OrderStatus.ARRIVED && order.idleTimer != null ->
                    Triple(if (order.flags.idlePaid) R.string.ui_order_alerts_carHasArrived_paidWait else R.string.terms_idle, now - order.idleTimerStart, R.attr.otc_background_error)
                // During the trip, the time counts up from wayTimerStart.
                order.status == OrderStatus.IN_PROGRESS && order.wayTimer != null ->
                    Triple(R.string.ui_order_details_timeInAWay, now - order.wayTimerStart, R.attr.otc_background_active)
                else -> null
            }
            timers?.let { (status, count, color) ->
                // A count of zero or less shows "00:00".
                val text = if (count > 0) SimpleDateFormat(DateFormatter.TIMER.format, Locale.getDefault()).format(count) else "00:00"
                chanTimersViewModel.update { TimersViewModel(status, text, color) }
            }
        }

        /** The screen's model of an accepted order: its status, driver, car, price, route and options. */
        @JvmStatic fun toViewModel(order: Order, unreadChatMessages: Int, model: OrderViewModel): OrderViewModel {
            // An order without a driver is shown with an empty Driver, so the model is built
            // either way.
            val driver = order.driver ?: Driver()
            val car = driver.car
            val payment = order.options.paymentMethod
            // The order and its comment can be edited only while the status is accepted or
            // arrived.
            val beforeRide = order.status == OrderStatus.ACCEPTED || order.status == OrderStatus.ARRIVED
            // A null status keeps the old title. Brand and model are joined by a space and nulls
            // are skipped, so brand B with no model shows as just B.
            return model.copy(
                title = order.status?.statusTextResId ?: model.title,
                canEditOrder = beforeRide,
                canEditComment = beforeRide,
                canEditPaymentMethod = order.status != OrderStatus.COMPLETED,
                driver = DriverViewModel(driver.name, driver.avatar, driver.isHonoraryVolunteer, driver.rating,
                    car.number ?: "", listOfNotNull(car.brand, car.model).joinToString(" "), car.carColorResId,
                    car.image, car.className ?: "", car.classIsGreater),
                price = PriceViewModel(PriceFormatter.formatPrice(order.cost, order.currency), payment.type.iconId,
                    StringArgs(payment.description), order.idleCost > 0),
                places = order.route.places.map { it.addressNewName },
                comment = order.options.comment,
                orderTime = order.options.orderTime,
                options = order.options.options.map { it.name },
                passenger = order.options.passenger,
                unreadChatMessages = unreadChatMessages,
                buttonsViewModel = ButtonsViewModel(order.driver != null, beforeRide, false, false, order.status == OrderStatus.ACCEPTED, false, true),
            )
        }

        /**
         * Each callback below ignores a failed or empty answer and keeps the channel's value.
         */
        @JvmStatic fun onOrderCancelled(component: DriverWaitComponent, error: ErrorResponse?, order: Order?) {
            if (error == null && order != null) component.chanActiveOrder.update { order }
        }

        @JvmStatic fun onOrderCompleted(component: DriverWaitComponent, error: ErrorResponse?, order: Order?) {
            if (error == null && order != null) component.chanActiveOrder.update { order }
        }

        @JvmStatic fun onOrderLoaded(component: DriverWaitComponent, error: ErrorResponse?, order: Order?) {
            if (error == null && order != null) component.chanActiveOrder.update { order }
        }

        @JvmStatic fun onOrderUpdated(component: DriverWaitComponent, error: ErrorResponse?, order: Order?) {
            if (error == null && order != null) component.chanActiveOrder.update { order }
        }

        @JvmStatic fun onOrderShared(component: DriverWaitComponent, error: ErrorResponse?, order: Order?) {
            if (error == null && order != null) component.chanShareOrder.update { order }
        }

        /**
         * Copies the order's options into the channel, the same way onActiveOrderChanged does.
         */
        @JvmStatic fun onOrderChanged(component: DriverWaitComponent, order: Order) {
            component.chanOrderOptions.update { withOrderOptions(order, it) }
        }

        @JvmStatic fun onMakeCall(component: DriverWaitComponent, model: MakeCallModel) {
            component.chanMakeCall.update { model }
        }

        /**
         * The options are taken whole from the order, and the channel's old value is dropped.
         */
        @JvmStatic fun withOrderOptions(order: Order, old: OrderOptions): OrderOptions = order.options
        @JvmStatic fun updateOrderOptions(order: Order, old: OrderOptions): OrderOptions = order.options
        @JvmStatic fun resetOrderOptions(old: OrderOptions): OrderOptions = OrderOptions.EMPTY

        // The order replaces the one with its id in the list, or joins it.
        @JvmStatic fun replaceOrder(order: Order, orders: Array<Order>): Array<Order> =
            orders.filter { it.id != order.id }.plus(order).toTypedArray()
        /**
         * These delegate to replaceOrder, which moves the order to the end: order 7 in [5, 7, 9]
         * gives [5, 9, 7].
         */
        @JvmStatic fun updateOrders(order: Order, orders: Array<Order>): Array<Order> = replaceOrder(order, orders)
        @JvmStatic fun mergeOrders(order: Order, orders: Array<Order>): Array<Order> = replaceOrder(order, orders)
        @JvmStatic fun syncOrders(order: Order, orders: Array<Order>): Array<Order> = replaceOrder(order, orders)

        @JvmStatic fun hideViewActionLoading(model: OrderViewModel): OrderViewModel = model.copy(isLoading = false)
        @JvmStatic fun showChangeCommentLoading(model: OrderViewModel): OrderViewModel = model.copy(isLoading = true)
        /**
         * Sets the unread badge count and leaves the rest of the model as it is.
         */
        @JvmStatic fun setChatUnreadCount(count: Int, model: OrderViewModel): OrderViewModel = model.copy(unreadChatMessages = count)
        @JvmStatic fun attachDriverOnMapState(model: OrderViewModel): OrderViewModel = model.copy(showDriverOnMapInfo = true)
        /**
         * EditOrderClicked uses this to hide the driver-on-map info.
         */
        @JvmStatic fun resetAttachDriverState(model: OrderViewModel): OrderViewModel = model.copy(showDriverOnMapInfo = false)

        // A feature hint, once shown, is marked so it is not shown again.
        @JvmStatic fun chatDescriptionShownState(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(orderAccepted = state.orderAccepted.copy(chatTooltipShowed = true))
        @JvmStatic fun newOrderDescriptionShownState(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(orderAccepted = state.orderAccepted.copy(newOrderTooltipShowed = true))
        @JvmStatic fun markDriverDescriptionShown(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(orderAccepted = state.orderAccepted.copy(changeDriverTooltipShowed = true))
        @JvmStatic fun orderParametersDescriptionState(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(orderInProgress = state.orderInProgress.copy(orderParametersTooltipShowed = true))
        @JvmStatic fun editRouteDescriptionShownState(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(orderInProgress = state.orderInProgress.copy(editOrderRouteTooltipShowed = true))
        /**
         * askFeedback sets this before the alert is bound, so the dialog shows only once.
         */
        @JvmStatic fun markFeedbackDialogShown(feedback: AppFeedback): AppFeedback = feedback.copy(dialogShowed = true)

        /**
         * The new estimate replaces the old one whole, and nothing is merged from it.
         */
        @JvmStatic fun mergeEstimate(estimate: Estimate, old: Estimate): Estimate = estimate
        @JvmStatic fun onEstimateUpdated(estimate: Estimate, component: DriverWaitComponent, old: Estimate): Estimate = estimate
        @JvmStatic fun applyRouteEstimate(places: List<*>, estimate: Estimate, route: Route): Route = route
        @JvmStatic fun mergeRoute(route: Route, old: Route): Route = route
        /**
         * Clears the chat request once openChatWithId has opened the chat.
         */
        @JvmStatic fun noOrderChatId(old: Long): Long = -1L
        /**
         * Returns a copy with the flag cleared, for which the menu offers the blacklist item
         * again.
         */
        @JvmStatic fun clearBlacklistFlag(order: Order): Order = order.copy(driverInBlackList = false)
        @JvmStatic fun hideClassIsGreaterSetting(settings: Settings): Settings = settings.copy(newerShowClassIsGreater = true)
        /**
         * Removes every entry with the update's order id, whatever its status.
         */
        @JvmStatic fun removeOrderUpdate(update: OrderUpdates, ordersUpdates: Array<OrderUpdates>): Array<OrderUpdates> =
            ordersUpdates.filter { it.orderId != update.orderId }.toTypedArray()
    }
}
