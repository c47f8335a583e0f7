/*
 * Edits an active order on the server: it sends route, option and payment changes, changes the
 * comment, and prices a new route. activeOrder, orderOptions and estimate are lateinit and are set
 * from outside, and most calls read activeOrder or orderOptions, so these must be set first. Each
 * call runs through an injected NestedExecutor and reports back through its callback. A change
 * that is sent or declined also appends a status entry to chanOrderUpdates through
 * OrderUpdatesAppender.
 */
package orderupdate

import app.core2.WalletRepository
import app.mvi.Channel2
import com.google.android.gms.internal.measurement.PriceFormatter
import app.mvi.ErrorResponse
import app.mvi.NestedExecutor
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.SetCommentRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

class OrderUpdatesController (
        private val asyncEstimate: NestedExecutor<Any?, Any?>,
        private val asyncChangeComment: NestedExecutor<Any?, Any?>,
        private val asyncOrderUpdatesSend: NestedExecutor<Any?, Any?>,
        override val walletExecutor: WalletRepository,
        private val chanOrderUpdates: Channel2<Any>) : EditOrderService{

    /**
     * Set by the caller before use; only getEditPriceIfOrderIsActive checks activeOrder, and the
     * other calls throw if it is unset.
     */
    override lateinit var orderOptions: OrderOptions
    override lateinit var activeOrder: Order
    override lateinit var estimate: Estimate

    /**
     * Delegates to the companion sendOrderUpdates, passing this controller.
     */
    override fun sendOrderUpdates(
        places: List<Place>?,
        additionalOptions: OrderUpdatesSendRequest.In.AdditionalOptions?,
        paymentMethodUpdates: OrderUpdatesSendRequest.In.PaymentMethodUpdates?,
        onComplete: () -> Unit
    ) = sendOrderUpdates(this, places, additionalOptions, paymentMethodUpdates, onComplete)

    /**
     * Any error turns into onComplete(null); on success the executor's result is cast to Order?,
     * so a value that is not an Order throws.
     */
    override fun changeComment(comment: OrderComment, onComplete: (Order?) -> Unit) =
        asyncChangeComment.execute(SetCommentRequest.In(activeOrder.id, comment)) { error: ErrorResponse?, order: Any? ->
            onComplete(if (error == null) order as Order? else null)
        }

    override fun getEditPriceIfOrderIsActive(places: List<Place>, callback: (ErrorResponse?, Pair<Route, String?>?) -> Unit) {
        // Without an active order this returns quietly, and the callback is never called.
        if (!::activeOrder.isInitialized) return
        // Only the stops' coordinates go into the estimate, together with the current options, so
        // orderOptions must already be set.
        val input = EstimateRequest.Input(places.map { it.latLon }, orderOptions, false, null)
        asyncEstimate.execute(input) { error: ErrorResponse?, value: Any? ->
            val estimate = value as Estimate?
            if (error == null && estimate != null) {
                // The cost comes from the current options and active order, with the estimate's
                // currency; the given stops get the estimate's distance, duration and polyline.
                val costWithCurrency = PriceFormatter.formatPrice(estimate.getCost(orderOptions, activeOrder = activeOrder), estimate.currency)
                val updatedRoute = Route(
                    places = places.toMutableList(),
                    distance = estimate.route.distance,
                    duration = estimate.route.duration,
                    polyline = estimate.route.polyline
                )
                callback.invoke(null, updatedRoute to costWithCurrency)
            } else {
                // A null estimate with no error also lands here, so the callback may receive
                // (null, null).
                callback.invoke(error, null)
            }
        }
    }

    companion object {
        /**
         * Builds one send request for the active order, passing null arguments through as null
         * fields. A sent change waits for the driver; a declined one is marked impossible.
         */
        fun sendOrderUpdates(
            controller: OrderUpdatesController,
            places: List<Place>? = null,
            additionalOptions: OrderUpdatesSendRequest.In.AdditionalOptions? = null,
            paymentMethodUpdates: OrderUpdatesSendRequest.In.PaymentMethodUpdates? = null,
            onComplete: () -> Unit){
            val request = OrderUpdatesSendRequest.In(
                orderId = controller.activeOrder.id,
                places = places,
                options = additionalOptions,
                paymentMethod = paymentMethodUpdates
            )
            controller.asyncOrderUpdatesSend.execute(request) { error: ErrorResponse?, _: Any? ->
                if (error == null || error.code == OrderUpdatesSendRequest.CHANGES_DECLINED) {
                    (controller.chanOrderUpdates as Channel2<Array<OrderUpdates>>)
                        .update(OrderUpdatesAppender(controller, if (error == null) 1 else 0))
                }
                // onComplete runs after every response and gives no sign of success or failure.
                onComplete()
            }
        }
    }
}
