/*
 * Render state for the alert, which starts as EXPIRED when created without arguments.
 */
package app.orders.updates

import app.layout.UpdatesStatus

data class ViewModel2(
    val updatesStatus: UpdatesStatus = ConfirmUpdatesOption.EXPIRED,
) {
    override fun toString(): String = "ViewModel(updatesStatus=$updatesStatus)"
}
