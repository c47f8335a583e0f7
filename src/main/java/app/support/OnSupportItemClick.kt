package app.support

/**
 * Sent when a support row is tapped.
 */
data class OnSupportItemClick(val item: SupportItem)
