/*
 * Wraps one LatLon value, with data-class equality and copying.
 */
package app.core3

import app.map2.LatLon

data class DriverLocation(
	val latlon: LatLon,
)
