/*
 * Immutable driver and car fields, compared by value; avatar, car image and car colour resource id
 * may be null.
 */
package driverwait

data class DriverViewModel(
    val name: String,
    val avatar: String?,
    val isHonoraryVolunteer: Boolean,
    val rating: Double,
    val carId: String,
    val carName: String,
    val carColorResId: Int?,
    val carImage: String?,
    val carClass: String,
    val classIsGreater: Boolean,
)
