package app.orders.share

import app.storage.StorageEvent

data class OutEvent(val event: StorageEvent) {
    /**
     * Prints as "Out(...)" rather than the default data-class name.
     */
    override fun toString(): String = "Out(event=$event)"
}
