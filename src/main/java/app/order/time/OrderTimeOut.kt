/*
 * Result the order-time component sends; outTime may be null.
 */
package app.order.time

import ua.com.soltetec.models.order.OrderTime

data class OrderTimeOut(
    val outTime: OrderTime?
) {
    override fun toString(): String = "Out(outTime=$outTime)"
}
