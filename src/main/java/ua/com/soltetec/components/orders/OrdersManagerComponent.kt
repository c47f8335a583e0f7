package ua.com.soltetec.components.orders

import app.chat.ChatService
import app.chat.OrderChatStore
import app.core2.MessageStore
import app.mapoverlay.MapOverlayGameController
import app.mapoverlay.MapOverlayGameService
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter
import app.neworder.NewOrderOptions
import app.orders.cancel.OrderIdentity
import app.orders.cancel.OrderNone
import customalert.Out
import orderupdate.PaymentLinksApi
import ua.com.soltetec.models.CancellationReasons
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.order.chat.ChatUpdates
import ua.com.soltetec.models.rc.Quizzes
import ua.com.soltetec.models.settings.Settings

/**
 * Keeps the client's orders and shows the screen that fits the active one: a new order, the search
 * for a car, the driver on the way, or the check. Built by OrdersManagerBuilder.
 */
class OrdersManagerComponent : ViewLifecycleAdapter() {
    lateinit var chanOrdersFromServer: Channel2<Array<Order>>
    lateinit var chanActiveOrder: Channel2<Order>
    lateinit var chanActiveEstimate: Channel2<Estimate>
    lateinit var chanUser: Channel2<User>
    lateinit var chanNewOrder: Channel2<NewOrderOptions>
    lateinit var chanOrders: Channel2<Array<Order>>
    lateinit var chanOrdersUpdates: Channel2<Array<OrderUpdates>>
    lateinit var chanOrderChangesNotify: Channel2<Set<Long>>
    lateinit var chanSergeTariffOrders: Channel2<SetOfOrderIds>
    lateinit var chanProposalAddTipsOrders: Channel2<SetOfOrderIds>
    lateinit var chanOrdersWithClickedPaymentLinks: Channel2<SetOfOrderIds>
    lateinit var chanSettings: Channel2<Settings>
    lateinit var chanDeepLink: Channel2<DeepLink>
    lateinit var stateCancellationReasons: Channel2<CancellationReasons>
    lateinit var chanStartQuizFrom: Channel2<Quizzes.Quiz.From>
    lateinit var chanOpenOrderChatById: Channel2<Long>
    lateinit var stateNotification: Channel2<NotificationModel>

    lateinit var childNewOrder: ChildComponent<Unit>
    lateinit var childOrderWait: ChildComponent<Unit>
    lateinit var childDriverWait: ChildComponent<Unit>
    lateinit var childCheck: ChildComponent<Any>
    lateinit var childCancellationReasons: ChildComponent<OrderIdentity>

    lateinit var notificationsExecutor: MessageStore
    lateinit var paymentLinksService: PaymentLinksApi
    lateinit var chatService: ChatService
    lateinit var mapOverlayGameService: MapOverlayGameService

    override fun onAttached() {
        showScreenFor(chanActiveOrder.value)
    }

    override fun onBack(): Boolean =
        childCancellationReasons.handlesBackPress() || childCheck.handlesBackPress() ||
            childDriverWait.handlesBackPress() || childOrderWait.handlesBackPress() ||
            childNewOrder.handlesBackPress()

    /** The game's "about" alert closed: it is taken away and the game starts after it. */
    fun chanMapOverlayGameGameAbout(out: Out) {
        if (out.componentId == MapOverlayGameController::class.java.name && out.tag == "about_game") {
            (mapOverlayGameService as MapOverlayGameController).aboutGameAlert.unbind()
            (mapOverlayGameService as MapOverlayGameController).scheduleGameStart(afterInfoAlert = true)
        }
    }

    /** Orders loaded from the server replace the saved ones; the active one among them is followed. */
    fun onNewSavedOrders(orders: Array<Order>) = onOrdersFromServer(orders)

    fun onOrdersFromServer(orders: Array<Order>) {
        chanOrders.update { keepOrdersArray(orders, it) }
        val active = chanActiveOrder.value
        val updated = orders.firstOrNull { it.id == active.id }
        if (updated != null && updated != active) {
            // A rated trip is no longer active: its check gives way to the new order screen.
            chanActiveOrder.update { if (updated.status == OrderStatus.COMPLETED && !updated.isActive()) emptyOrder(it) else updateOrder(updated, it) }
        }
    }

    fun onActiveOrderChanged(new: Order, old: Order) {
        // An order with a chat has its chat kept, which the chat screen loads and the socket's updates fill.
        if (new.isNotEmpty() && new.flags.chatAvailable) (chatService as OrderChatStore).ensureChat(new.id)
        if (old.id != new.id || old.status != new.status) {
            showScreenFor(new)
            (mapOverlayGameService as MapOverlayGameController).onActiveOrder(new)
        }
        if (new.isNotEmpty() && old.id == new.id && old.version != new.version) {
            chanOrderChangesNotify.update { it + new.id }
        }
    }

    fun onActiveEstimateChanged(estimate: Estimate) {
        if (estimate.orderId != 0L && estimate.orderId != chanActiveOrder.value.id) {
            chanActiveEstimate.update { clearEstimate(it) }
        }
    }

    fun onUserChanged(new: User, old: User) {
        if (old.id != new.id) {
            chanActiveOrder.update { emptyOrder(it) }
            chanOrders.update { emptyOrdersArrayK(it) }
            chanOrdersUpdates.update { emptyOrderUpdatesArrayY(it) }
        }
    }

    /** A signed-out session drops every order it held. */
    fun onUnauthorized(unit: Unit) {
        chanActiveOrder.update { blankOrder(it) }
        chanOrders.update { emptyOrdersArrayI(it) }
        chanOrdersUpdates.update { emptyOrderUpdatesArray(it) }
        chanSergeTariffOrders.update { newEmptyOrderIds(it) }
        chanProposalAddTipsOrders.update { newEmptyOrderIdsN(it) }
    }

    fun onOpenDeepLink(deepLink: DeepLink) = onNewDeepLink(deepLink)

    /** A link that names an order opens it when the client holds it. */
    fun onNewDeepLink(deepLink: DeepLink) {
        if (deepLink is DeepLink.ShowOrder) {
            val order = chanOrders.value.firstOrNull { it.id == deepLink.orderId }
            if (order != null) {
                chanActiveOrder.update { replaceOrder(order, it) }
            }
            chanDeepLink.update { emptyDeepLinkX(it) }
        }
    }

    fun onNotification(notification: NotificationModel) = onNotificationChanged(notification)

    /** A tapped notification: a message of an order's chat opens that chat; the tap posts nothing. */
    fun onNotificationChanged(notification: NotificationModel) {
        if (notification is NotificationModel.Message && notification.id.startsWith(ORDER_CHAT_PREFIX)) {
            chanOpenOrderChatById.update { chatMessagesOrderId(notification, it) }
        }
    }

    /** The chat keeps the socket's count of its unread messages, and new ones are fetched; the socket gives only the count. */
    fun onChatUpdatesFromSocket(updates: ChatUpdates) {
        if (updates.orderId > 0) {
            val store = chatService as OrderChatStore
            store.ensureChat(updates.orderId)
            store.putChatInfo(updates.orderId, store.getChatInfo(updates.orderId)!!.copy(unreadCount = updates.unread ?: 0))
        }
        if (updates.orderId > 0 && (updates.unread ?: 0) > 0) {
            chatService.requestMessages(updates.orderId, null, null, true)
        }
    }

    /** Back on line, the orders are loaded again. */
    fun onServerAvailableChange(available: Boolean) {
        if (available) {
            chanOrderChangesNotify.update { orderIds -> orderIds + chanOrders.value.map { it.id } }
        }
    }

    /** The cancellation reasons were given or skipped: the screen goes back to the order. */
    fun onCancellationReasonOut(out: OrderNone) {
        childCancellationReasons.unbind()
        if (chanActiveOrder.value.status != OrderStatus.CLIENT_CANCELED) showScreenFor(chanActiveOrder.value)
    }

    /** An order chosen elsewhere (the trips, the menu) becomes the active one. */
    fun onOrderAction(order: Order) {
        if (order.isNotEmpty()) {
            chanActiveOrder.update { syncOrder(order, it) }
        }
    }

    /** A request for a new order opens the new order screen with its options. */
    fun onOrderRequest(options: NewOrderOptions) {
        chanNewOrder.update { options }
        chanActiveOrder.update { creationOrder(it) }
    }

    /**
     * Binds the one child that shows order's stage and unbinds the others; the search and the driver's
     * screens stay bound (with the chat and sheets they opened) while the order moves within their stage.
     */
    private fun showScreenFor(order: Order) {
        val status = order.status
        val searching = order.isNotEmpty() && (status == OrderStatus.PROCESSING ||
            status == OrderStatus.NO_DRIVERS_AVAILABLE || status == OrderStatus.CARD_FAILED)
        val driving = order.isNotEmpty() && (status == OrderStatus.ACCEPTED || status == OrderStatus.ARRIVED ||
            status == OrderStatus.IN_PROGRESS)
        childNewOrder.unbind()
        if (!searching) childOrderWait.unbind()
        if (!driving) childDriverWait.unbind()
        childCheck.unbind()
        when {
            order.isEmpty() || status == null || status == OrderStatus.CREATION -> childNewOrder.bind(Unit)
            searching -> childOrderWait.bind(Unit)
            driving -> {
                childDriverWait.bind(Unit)
                chanStartQuizFrom.update { orderInProgressFrom(it) }
            }
            status == OrderStatus.COMPLETED -> childCheck.bind(order)
            status == OrderStatus.CLIENT_CANCELED -> {
                childCancellationReasons.bind(OrderIdentity(order.id))
                childNewOrder.bind(Unit)
            }
            else -> childNewOrder.bind(Unit)
        }
    }

    /**
     * Channel updates: each takes the channel's value and gives the new one.
     */
    companion object {
        /** The orders with [order] in place of the one with its id. */
        @JvmStatic fun handleOrderUpdate(order: Order, found: kotlin.jvm.internal.Ref.ObjectRef<*>, orders: Array<Order>): Array<Order> =
            orders.map { if (it.id == order.id) order else it }.toTypedArray()
        @JvmStatic fun isEstimateForOrderAtIndex(orders: List<*>, className: String, estimate: Estimate): Boolean =
            orders.any { (it as? Order)?.id == estimate.orderId }

        /** The group of an order's chat messages, as NotificationModel.createOrderChatMessage names it. */
        const val ORDER_CHAT_PREFIX = "ORDER_CHAT_"

        @JvmStatic fun chatMessagesOrderId(notification: NotificationModel, orderId: Long): Long =
            notification.id.removePrefix(ORDER_CHAT_PREFIX).toLongOrNull() ?: orderId

        @JvmStatic fun keepOrdersArray(kept: Array<Order>, orders: Array<Order>): Array<Order> = kept

        // The given order replaces the channel's.
        @JvmStatic fun updateOrder(order: Order, old: Order): Order = order
        @JvmStatic fun replaceOrder(order: Order, old: Order): Order = order
        @JvmStatic fun mergeOrder(order: Order, old: Order): Order = order
        @JvmStatic fun refreshOrder(order: Order, old: Order): Order = order
        @JvmStatic fun applyOrder(order: Order, old: Order): Order = order
        @JvmStatic fun syncOrder(order: Order, old: Order): Order = order
        @JvmStatic fun copyOrder(order: Order, old: Order): Order = order

        @JvmStatic fun addToOrderSet(order: Order, ids: Set<Long>): Set<Long> = ids + order.id
        @JvmStatic fun removeFromOrderSet(order: Order, ids: Set<Long>): Set<Long> = ids - order.id
        @JvmStatic fun toggleInOrderSet(order: Order, ids: Set<Long>): Set<Long> =
            if (order.id in ids) ids - order.id else ids + order.id
        @JvmStatic fun updateOrderSet(order: Order, ids: Set<Long>): Set<Long> = ids + order.id
        @JvmStatic fun syncOrderSet(order: Order, ids: Set<Long>): Set<Long> = ids - order.id
        @JvmStatic fun addOrderId(order: Order, ids: SetOfOrderIds): SetOfOrderIds = ids + order.id
        @JvmStatic fun removeOrderId(order: Order, ids: SetOfOrderIds): SetOfOrderIds = ids - order.id
        @JvmStatic fun updateOrderIds(order: Order, ids: SetOfOrderIds): SetOfOrderIds = ids + order.id
        @JvmStatic fun syncOrderIds(order: Order, ids: SetOfOrderIds): SetOfOrderIds = ids - order.id

        // Resets to the empty value of each channel.
        @JvmStatic fun emptyDeepLinkX(old: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkQ(old: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyOrdersArrayK(old: Array<Order>): Array<Order> = emptyArray()
        @JvmStatic fun emptyOrdersArrayD(old: Array<Order>): Array<Order> = emptyArray()
        @JvmStatic fun emptyOrdersArrayI(old: Array<Order>): Array<Order> = emptyArray()
        @JvmStatic fun emptyOrderUpdatesArrayY(old: Array<OrderUpdates>): Array<OrderUpdates> = emptyArray()
        @JvmStatic fun emptyOrderUpdatesArray(old: Array<OrderUpdates>): Array<OrderUpdates> = emptyArray()
        @JvmStatic fun blankRequest(old: NewOrderOptions): NewOrderOptions = NewOrderOptions()
        @JvmStatic fun blankOrder(old: Order): Order = Order.EMPTY
        @JvmStatic fun emptyOrder(old: Order): Order = Order.EMPTY
        @JvmStatic fun creationOrder(old: Order): Order = Order.CREATION
        @JvmStatic fun creationOrderE(old: Order): Order = Order.CREATION
        @JvmStatic fun creationOrderF(old: Order): Order = Order.CREATION
        @JvmStatic fun newEmptyOrderIds(old: SetOfOrderIds): SetOfOrderIds = SetOfOrderIds()
        @JvmStatic fun newEmptyOrderIdsN(old: SetOfOrderIds): SetOfOrderIds = SetOfOrderIds()
        @JvmStatic fun orderInProgressFrom(old: Quizzes.Quiz.From): Quizzes.Quiz.From = Quizzes.Quiz.From.ORDER_IN_PROGRESS
        @JvmStatic fun clearEstimate(old: Estimate): Estimate = Estimate()
    }
}
