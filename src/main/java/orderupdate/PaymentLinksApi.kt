package orderupdate

import ua.com.soltetec.models.order.PaymentLinks

/**
 * Loads an order's payment links once and hands them to every later caller.
 */
interface PaymentLinksApi {
    fun getPaymentLinks(orderId: Long, completion: (error: Any?, data: PaymentLinks?) -> Unit)
}
