/*
 * Wraps an Order as a selectable list entry whose equality and hash come wholly from the wrapped
 * order, so wrappers of equal orders compare equal.
 */
package app.trips.ui

import ua.com.soltetec.models.order.Order

class OrderItem(val order: Order) : SelectableItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItem) return false

        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        return order.hashCode()
    }

    override fun toString(): String {
        return "OrderItem(order=$order)"
    }
}
