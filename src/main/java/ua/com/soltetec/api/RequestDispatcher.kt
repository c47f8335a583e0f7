/*
 * Routes a two-argument completion (error, value) to one of several handlers chosen by caseId,
 * using three captured slots (context, argument, callback) whose meaning changes from case to
 * case. Each branch casts the slots to the types its case expects, then either hands everything to
 * a static completion function on a request or component type or runs the logic inline. Cases 8, 9
 * and 12 are inline: reordering addresses on drag, patching loyalty history and turning a route
 * estimate into a priced route. Any caseId outside 0 to 12 falls through to the debt payment
 * handler. The casts are unchecked, so slots that don't match the case fail with
 * ClassCastException only when invoke runs.
 */
package ua.com.soltetec.api

import addresses.AddressItem
import addresses.UpdatedAddressListOnDragEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.internal.measurement.PriceFormatter
import app.mvi.ErrorResponse
import app.core2.GooglePayPaymentData
import app.loyalty.ui.LoyaltyPresenter
import orderupdate.OrderUpdatesController
import ua.com.soltetec.api.base.ApiRequestDelete
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.api.base.ApiRequestPut
import ua.com.soltetec.api.base.ApiRequestPutData
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.components.orders.create.debt.DebtComponent
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

/**
 * The instance is itself the callback passed to asynchronous calls, so the handler and its
 * captured state travel together as one function value.
 */
class RequestDispatcher(val context: Any?, val argument: Any?, val callback: Any?, val caseId: Int) : (Any?, Any?) -> Any? {

    /**
     * Lets callers pass the callback first; it is reordered into the primary constructor and then
     * kept only as Any?.
     */
    constructor(callback: Function2<*, *, *>, context: Any?, argument: Any?, caseId: Int) : this(context, argument, callback, caseId)

    /**
     * error and value are simply the two invocation arguments; in case 8 they carry the from and
     * to indices instead of an error and a result.
     */
    override fun invoke(error: Any?, value: Any?): Any? {
        return when (caseId) {
            0 -> @Suppress("UNCHECKED_CAST")
                 FeedbackRequest.onExecuteComplete(context as FeedbackRequest, argument as FeedbackRequest.Input, callback as ((ErrorResponse?, CreateOrderRequest.OrderDto?) -> Unit), error as ErrorResponse?, value as CreateOrderRequest.OrderDto?)
            1 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestDelete.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestDelete<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            2 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestGet.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestGet<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            3 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestPost.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestPost<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            4 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestPostData.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestPostData<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            5 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestPut.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestPut<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            6 -> @Suppress("UNCHECKED_CAST")
                 ApiRequestPutData.completeWithOutput(callback as ((ErrorResponse?, Any?) -> Unit),context as ApiRequestPutData<Any?, Any?, Any?>,argument,error as ErrorResponse?,value)
            7 -> @Suppress("UNCHECKED_CAST")
                 SendImageRequest.completeExecution(callback as ((ErrorResponse?, SendImageRequest.ImageIdDto?) -> Unit), context as SendImageRequest, argument as SendImageRequest.In, error as ErrorResponse?, value as SendImageRequest.ImageIdDto?)
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val addresses = context as SnapshotStateList<AddressItem>
                @Suppress("UNCHECKED_CAST")
                val fn = argument as ((UpdatedAddressListOnDragEvent) -> Unit)
                @Suppress("UNCHECKED_CAST")
                val addressIndexState = callback as MutableState<Int>
                val from = error as Int
                val to = value as Int
                // The move goes through only when neither the source nor the target address is
                // valid. For example, dragging from 2 to 0 with both invalid calls fn with (2, 0),
                // sets the index state to 0 and returns true; otherwise nothing changes and false
                // is returned. An index outside the list throws from the list access.
                if (!addresses[from].address.valid && !addresses[to].address.valid) {
                    fn.invoke(UpdatedAddressListOnDragEvent(from, to))
                    addressIndexState.value = to
                    true
                } else {
                    false
                }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = callback as ((LoyaltyProduct?, ErrorResponse?) -> Unit)
                val presenter = context as LoyaltyPresenter
                val orderId = argument as String
                val error = error as ErrorResponse?
                val product = value as LoyaltyProduct?
                callback.invoke(product, error)
                // The callback has already run with product and error whatever the outcome; the
                // history is patched only when a product arrived.
                if (product != null) {
                    // Only the first entry whose shopOrderId matches is replaced; if none matches,
                    // no listener is notified.
                    var index = presenter.history.indexOfFirst { it.shopOrderId == orderId }
                    if (index != -1) {
                        val history = presenter.history
                        history[index] = history[index].copy(product = product)
                        for (listener in presenter.listeners) {
                            // Each listener gets a fresh snapshot through toList, so later writes
                            // to the presenter's history don't show up in lists already handed
                            // out.
                            listener.onHistory(history.toList())
                        }
                    }
                }
                Unit
            }
            10 -> @Suppress("UNCHECKED_CAST")
                  BlacklistComponent.onBlacklistUpdated(context as BlacklistComponent, argument as String, callback as String, error as ErrorResponse?, value as Boolean?)
            11 -> @Suppress("UNCHECKED_CAST")
                  TripDetailsComponent.onFavouriteRemoved((context as ((Place) -> Unit)),argument as Place,callback as TripDetailsComponent,error as ErrorResponse?,value as Unit?)
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = callback as ((ErrorResponse?, Pair<Route, String?>?) -> Unit)
                val updatesController = context as OrderUpdatesController
                @Suppress("UNCHECKED_CAST")
                val stops = argument as List<Place>
                val error = error as ErrorResponse?
                val estimate = value as Estimate?
                if (error == null && estimate != null) {
                    // The cost depends on the controller's current order options and active order,
                    // so the price reflects the state at response time, not at request time.
                    val costWithCurrency = PriceFormatter.formatPrice(estimate.getCost(updatesController.orderOptions, activeOrder = updatesController.activeOrder), estimate.currency)

                    // Stops come from the caller's list, copied to a new mutable list; distance,
                    // duration and polyline come from the estimate.
                    val updatedRoute = Route(
                        stops = stops.toMutableList(),
                        distance = estimate.route.distance,
                        duration = estimate.route.duration,
                        polyline = estimate.route.polyline
                    )
                    callback.invoke(null, updatedRoute to costWithCurrency)
                } else {
                    callback.invoke(error, null)
                }
                Unit
            }
            else -> @Suppress("UNCHECKED_CAST")
                  // Reached for any caseId not matched above, including negative ones.
                  DebtComponent.onPaymentResult(context as DebtComponent, argument as String, callback as (PaymentMethod?), error as ErrorResponse?, value as GooglePayPaymentData?)
        }
    }
}
