package orderupdate

import app.core2.WalletRepository
import app.mvi.ErrorResponse
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

/**
 * Changes of an accepted order: its route, options and payment method are sent to the driver for
 * confirmation, and a new route is priced before it is sent.
 */
interface EditOrderService {
    val walletExecutor: WalletRepository
    val orderOptions: OrderOptions
    val activeOrder: Order
    val estimate: Estimate

    fun sendOrderUpdates(
        places: List<Place>? = null,
        additionalOptions: OrderUpdatesSendRequest.In.AdditionalOptions? = null,
        paymentMethodUpdates: OrderUpdatesSendRequest.In.PaymentMethodUpdates? = null,
        onComplete: () -> Unit
    )

    /** Sends the order's new comment and porch; answers with the changed order, or null on an error. */
    fun changeComment(comment: OrderComment, onComplete: (Order?) -> Unit)

    /** Answers with the priced route and its cost, or the error. */
    fun getEditPriceIfOrderIsActive(places: List<Place>, callback: (ErrorResponse?, Pair<Route, String?>?) -> Unit)
}
