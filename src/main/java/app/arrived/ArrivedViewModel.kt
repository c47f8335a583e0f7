/*
 * Immutable state the arrived screen renders: last place, driver details and two flags.
 */
package app.arrived

import app.session2.StringArgs

data class ArrivedViewModel(
	val lastPlace: StringArgs,
	val driver: DriverViewModel,
	val multiOrder: Boolean,
	val finish: Boolean,
)
