/*
 * A cancellation-reason action that carries one chosen reason.
 */
package app.orders.cancel

import ua.com.soltetec.models.CancellationReason

data class CancellationReasonSelected(val reason: CancellationReason) : CancellationReasonAction()
