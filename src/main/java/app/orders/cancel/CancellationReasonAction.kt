package app.orders.cancel

/** Action of the cancellation reason view. */
abstract class CancellationReasonAction
