/*
 * An updates status that carries an optional error message.
 */
package app.orders.updates

import app.layout.UpdatesStatus

data class ImpossibleUpdatesStatus(
    val error: String?,
) : UpdatesStatus() {
    override fun toString(): String = "Impossible(error=$error)"
}
