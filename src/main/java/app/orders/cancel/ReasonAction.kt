package app.orders.cancel

/**
 * Button actions of the cancellation reason view: close it, or confirm the selected reason.
 */
sealed class ReasonAction : CancellationReasonAction() {
    object Close : ReasonAction()
    object Confirm : ReasonAction()
}
