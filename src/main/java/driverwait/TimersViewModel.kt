/*
 * Holds a status string id, timer text and status color attribute.
 */
package driverwait

data class TimersViewModel(val status: Int,
                           val statusTimer: String,
                           val statusColor: Int)
