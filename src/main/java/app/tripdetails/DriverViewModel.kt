/*
 * Immutable driver data for trip details: name, car name and number, optional images, rating and
 * isDriverInBlack.
 */
package app.tripdetails

import app.session2.ImmutableStringArgs

data class DriverViewModel(
    val name: String,
    val carName: String,
    val carNumber: String,
    val avatar: String?,
    val carColorName: ImmutableStringArgs?,
    val carImage: String?,
    val rating: Float,
    val isDriverInBlack: Boolean
)
