/*
 * Driver and car details for the arrived screen; avatar, car colour and car image may be absent.
 */
package app.arrived

import androidx.annotation.ColorRes

data class DriverViewModel(
	val name: String,
	val carId: String,
	val carName: String,
	val avatar: String?,
	@ColorRes
	val carColorResId: Int?,
	val carImage: String?,
	val rating: Float,
	val phone: String,
)
