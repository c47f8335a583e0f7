package orderupdate

import app.core2.WalletRepository
import app.mvi.Channel2
import app.mvi.NestedExecutor
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions

class OrderUpdatesController (
        private val asyncEstimate: NestedExecutor<Any?, Any?>,
        private val asyncChangeComment: NestedExecutor<Any?, Any?>,
        private val asyncOrderUpdatesSend: NestedExecutor<Any?, Any?>,
        private val walletExecutor: WalletRepository,
        private val chanOrderUpdates: Channel2<Any>) : EditOrderService{

    /**
     * These must be assigned before use; sendOrderUpdates reads activeOrder.id, and an unset
     * lateinit throws.
     */
    lateinit var orderOptions: OrderOptions
    lateinit var activeOrder: Order
    lateinit var estimate: Estimate

    companion object {
        /**
         * Builds one send request for the active order, passing null arguments through as null
         * fields.
         */
        fun sendOrderUpdates(
            controller: OrderUpdatesController,
            options: List<OrderOption>? = null,
            additionalOptions: OrderUpdatesSendRequest.In.AdditionalOptions? = null,
            paymentMethodUpdates: OrderUpdatesSendRequest.In.PaymentMethodUpdates? = null,
            onComplete: () -> Unit){
            val request = OrderUpdatesSendRequest.In(
                orderId = controller.activeOrder.id,
                options = options,
                additionalOptions = additionalOptions,
                paymentMethodUpdates = paymentMethodUpdates
            )
            // The controller and onComplete go to the executor's callback.
            controller.asyncOrderUpdatesSend.execute(request, com.zoho.salesiqembed.e_2(28, controller, onComplete))
        }
    }
}
