/*
 * Wraps a passengers-count state event, with a short "Out(...)" string form.
 */
package app.orders.share

import state.PassengersCountState as StorageEvent

data class OutEvent(val event: StorageEvent) {
    override fun toString(): String = "Out(event=$event)"
}
