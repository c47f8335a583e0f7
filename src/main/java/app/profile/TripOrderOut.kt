/*
 * Wraps an order that may be null, giving the wrapper value equality based on that order alone.
 */
package app.profile

import ua.com.soltetec.models.order.Order

class TripOrderOut(
    val order: Order?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripOrderOut) return false

        // Equality depends only on the wrapped orders, so two wrappers with null orders are equal.
        if (this.order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // A null order hashes to 0, which stays consistent with equals treating null orders as
        // equal.
        return order?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Out(orderFromTrips=$order)"
    }
}
