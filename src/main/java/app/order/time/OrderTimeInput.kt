/*
 * Input for the order-time component: the selected time, the options and a timezone offset.
 */
package app.order.time

import ua.com.soltetec.models.order.OrderTime

data class OrderTimeInput(
    val selectedOrderTime: OrderTime,
    val orderTimes: List<OrderTime>,
    val tzOffset: Int
) {
    override fun toString(): String =
        "In(selectedOrderTime=$selectedOrderTime, orderTimes=$orderTimes, tzOffset=$tzOffset)"
}
