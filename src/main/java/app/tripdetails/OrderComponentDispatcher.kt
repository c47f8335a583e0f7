/*
 * Single function object that maps an integer kind to one static handler on TripDetailsComponent,
 * OrdersManagerComponent or DriverWaitComponent. Invoking it casts the incoming value to that
 * handler's parameter type and returns whatever the handler returns, so one class can serve as
 * many different one-argument callbacks.
 */
package app.tripdetails

import driverwait.OrderViewModel
import app.sheet.SheetAction
import app.neworder.NewOrderOptions
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.rc.Quizzes

/** Static single-argument handlers; [kind] selects the handler. */
class OrderComponentDispatcher(
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The kind is fixed at construction, so each instance always calls the same handler. A value
     * of the wrong type makes the cast throw, and so does null for every kind except 2, since
     * every cast target is non-nullable.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> TripDetailsComponent.resetFavouriteAddState(value as TripDetailsViewModel)
            1 -> TripDetailsComponent.clearFavouriteRemoveLoading(value as TripDetailsViewModel)
            // Ignores the value and always yields the shared back action singleton.
            2 -> BackAction.INSTANCE
            3 -> OrdersManagerComponent.emptyDeepLinkX(value as DeepLink)
            4 -> OrdersManagerComponent.emptyOrdersArrayK(value as Array<Order>)
            5 -> OrdersManagerComponent.emptyOrderUpdatesArrayY(value as Array<OrderUpdates>)
            6 -> OrdersManagerComponent.emptyOrdersArrayD(value as Array<Order>)
            7 -> OrdersManagerComponent.blankRequest(value as NewOrderOptions)
            8 -> OrdersManagerComponent.creationOrderF(value as Order)
            9 -> OrdersManagerComponent.emptyOrdersArrayI(value as Array<Order>)
            10 -> OrdersManagerComponent.emptyOrderUpdatesArray(value as Array<OrderUpdates>)
            11 -> OrdersManagerComponent.blankOrder(value as Order)
            12 -> OrdersManagerComponent.newEmptyOrderIds(value as SetOfOrderIds)
            13 -> OrdersManagerComponent.newEmptyOrderIdsN(value as SetOfOrderIds)
            14 -> OrdersManagerComponent.creationOrder(value as Order)
            15 -> OrdersManagerComponent.creationOrderE(value as Order)
            16 -> OrdersManagerComponent.emptyDeepLinkQ(value as DeepLink)
            17 -> OrdersManagerComponent.orderInProgressFrom(value as Quizzes.Quiz.From)
            18 -> OrdersManagerComponent.emptyOrder(value as Order)
            19 -> OrdersManagerComponent.clearEstimate(value as Estimate)
            // Casting to Long unboxes the value, so it must be a boxed Long; an Int holding the
            // same number still fails the cast.
            20 -> DriverWaitComponent.noOrderChatId(value as Long)
            21 -> DriverWaitComponent.newOrderDescriptionShownState(value as FeatureDescriptionState)
            22 -> DriverWaitComponent.resetAttachDriverState(value as OrderViewModel)
            23 -> DriverWaitComponent.attachDriverOnMapState(value as OrderViewModel)
            24 -> DriverWaitComponent.chatDescriptionShownState(value as FeatureDescriptionState)
            25 -> DriverWaitComponent.orderUpdatesState(value as SheetAction)
            26 -> DriverWaitComponent.hideViewActionLoading(value as OrderViewModel)
            27 -> DriverWaitComponent.markDriverDescriptionShown(value as FeatureDescriptionState)
            // Kind 28 is the last explicit case; any other kind, for example 29 or -1, falls
            // through to showChangeCommentLoading below.
            28 -> DriverWaitComponent.changeDriverDescriptionShownState(value as OrderViewModel)
            else -> DriverWaitComponent.showChangeCommentLoading(value as OrderViewModel)
        }
}
