/*
 * Loads payment links for an order, answering from linksCache when a non-null entry exists and
 * otherwise starting at most one request per pending order id.
 */
package orderupdate

import app.mvi.ErrorResponse
import app.helpdesk.chat.ChatUpdateLambda
import app.mvi.Channel2
import app.mvi.NestedExecutor
import ua.com.soltetec.models.order.PaymentLinks

class PaymentLinksLoader(
        private val asyncGetPaymentLinks: NestedExecutor<Any?, Any?>,
        override val chanOrdersWithClickedPaymentLinks: Channel2<Any>) : PaymentLinksService {

    internal val linksCache = mutableMapOf<Long, PaymentLinks?>()
    internal val pendingIds = mutableListOf<Long>()

    override fun getPaymentLinks(orderId: Long, completion: (error: Any?, data: PaymentLinks?) -> Unit){
        // A stored null counts as a miss and falls through to the pending check.
        linksCache[orderId]?.let { completion(null, it)} ?: run {
            // While an id is pending, a further call returns without ever invoking its completion.
            if (!pendingIds.contains(orderId)){
                pendingIds.add(orderId)
                @Suppress("UNCHECKED_CAST")
                asyncGetPaymentLinks.execute(orderId, ChatUpdateLambda(this, orderId, completion, 3) as (ErrorResponse?, Any?) -> Unit)
            }
        }
    }
}
