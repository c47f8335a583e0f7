/*
 * Wraps an Order that may be null and takes its equality from that order. A null order hashes to
 * 0, and two wrappers of null compare equal.
 */
package app.trips.ui

import ua.com.soltetec.models.order.Order

class OutItem(val order: Order?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutItem) return false

        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        return order?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Out(order=$order)"
    }
}
