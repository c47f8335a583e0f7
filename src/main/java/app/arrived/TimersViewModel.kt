/*
 * Status string resource, timer text and idle flag for the arrived screen.
 */
package app.arrived

import androidx.annotation.StringRes

data class TimersViewModel(
	@StringRes
	val statusResId: Int,
	val timer: String,
	val hasIdle: Boolean,
)
