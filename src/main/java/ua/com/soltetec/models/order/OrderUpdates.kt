/*
 * Pairs an order id with an initial update status, and its companion holds the checks for which
 * parts of an order may still be edited.
 */
package ua.com.soltetec.models.order

import androidx.annotation.Keep
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.places.Place

data class OrderUpdates(
        val orderId: Long,
        val initStatus: Status
) {
    /**
     * Kept so that shrinking does not strip or rename the constants.
     */
    @Keep
    enum class Status {
        InProgress, Impossible
    }

    companion object {
        fun canEditRoute(orderRoute: Array<Place>): Boolean = orderRoute.size > 1
        /**
         * Payment can be changed only on a trip in progress paid in cash.
         */
        fun canEditPaymentMethod(orderStatus: OrderStatus?, currentPaymentMethod: PaymentMethod?): Boolean =
                orderStatus == OrderStatus.IN_PROGRESS && currentPaymentMethod?.type == PaymentType.CASH

        /**
         * A null status gives false, and so does a trip in progress.
         */
        fun canEditOptions(orderStatus: OrderStatus?): Boolean = null != orderStatus && orderStatus != OrderStatus.IN_PROGRESS
    }

}
