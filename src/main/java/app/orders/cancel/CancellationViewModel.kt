/*
 * Holds the available cancellation reasons and the selected one (null for none); toString prints
 * both.
 */
package app.orders.cancel

import ua.com.soltetec.models.CancellationReason

data class CancellationViewModel(val reasons: List<CancellationReason>, val selectedReason: CancellationReason?) {
    override fun toString(): String = "ViewModel(reasons=$reasons, selectedReason=$selectedReason)"
}
