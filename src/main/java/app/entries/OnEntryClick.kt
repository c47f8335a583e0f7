package app.entries

/**
 * Sent when an entry row is tapped.
 */
data class OnEntryClick(val entry: Any)
