package app.privitro

/**
 * This is a data class, so two SelectReasonActions compare equal whenever their reasons are equal.
 */
data class SelectReasonAction(val reason: DeleteReason) : ComposeState()
