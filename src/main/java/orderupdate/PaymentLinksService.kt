package orderupdate

import app.mvi.Channel2
import ua.com.soltetec.models.order.PaymentLinks

/**
 * Loads the driver's payment links of an order and keeps the ids of the orders whose links were used.
 */
interface PaymentLinksService {
    val chanOrdersWithClickedPaymentLinks: Channel2<Any>

    fun getPaymentLinks(orderId: Long, completion: (error: Any?, data: PaymentLinks?) -> Unit)
}

/** The name the order screens look the service up by. */
typealias PaymentLinksApi = PaymentLinksService
