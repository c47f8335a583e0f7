/*
 * Groups payment links and card entries, with a check on whether an order should show them.
 */
package ua.com.soltetec.models.order

import android.net.Uri

data class PaymentLinks(
        val links: List<PaymentLink>,
        val cards: List<String>,
) {
    /**
     * True when either list has an entry.
     */
    fun isNotEmpty() = links.isNotEmpty() || cards.isNotEmpty()

    data class PaymentLink(
            val type: Type,
            val link: Uri
    ) {
        enum class Type {
            MONOBANK, PRIVATBANK, ABANK, OTHER
        }
    }

    companion object {
        /**
         * The given options replace the order's own; this needs a positive cost, card-to-driver
         * payment and a trip in progress or completed.
         */
        fun canShowing(order: Order, orderOptions: OrderOptions? = null): Boolean =
                order.cost > 0 &&
                    (orderOptions ?: order.options).paymentMethod.type == PaymentType.CARD_TO_DRIVER &&
                    (order.status == OrderStatus.IN_PROGRESS || order.status == OrderStatus.COMPLETED)
    }
}
