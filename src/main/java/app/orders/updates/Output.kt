/*
 * Holds a status plus dismiss and cancelUpdates flags, both false unless set.
 */
package app.orders.updates

import app.layout.UpdatesStatus

data class Output(
    val updatesStatus: UpdatesStatus,
    val dismiss: Boolean = false,
    val cancelUpdates: Boolean = false
) {
    override fun toString(): String =
        "Out(updatesStatus=$updatesStatus, dismiss=$dismiss, cancelUpdates=$cancelUpdates)"
}
