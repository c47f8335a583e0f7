/*
 * Replaces each order whose id matches the given one, or appends the order at the end when none
 * matches.
 */
package ua.com.soltetec.models.order

fun Array<Order>.updateSpecifiedOrderToCopy(order: Order): Array<Order> {
    return if (find { it.id == order.id } != null)
        map { it: Order -> if (it.id == order.id) order else it }.toTypedArray()
    else Array(this.size + 1) { i -> if (size > i) this[i] else order }
}
