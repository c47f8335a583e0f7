/*
 * Wraps the status handed in when createComponent builds the component.
 */
package app.orders.updates

import app.layout.UpdatesStatus

data class Input(
    val updatesStatus: UpdatesStatus,
) {
    override fun toString(): String = "In(updatesStatus=$updatesStatus)"
}
