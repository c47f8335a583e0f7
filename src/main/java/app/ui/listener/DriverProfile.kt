/*
 * Groups what the reviews list shows about one driver: name, optional avatar, rating, phone, car,
 * experience, images of any type, a volunteer flag and optional full info. ReviewsDiffCallback
 * treats two profiles as the same row when their names match, even if other fields differ.
 */
package app.ui.listener

import ua.com.soltetec.models.order.FullDriverInfo

data class DriverProfile(
    val name: String,
    val avatar: String?,
    val rating: Double,
    val phone: String,
    val car: CarInfo,
    val experience: DriverExperience,
    val images: List<Any>,
    val isHonoraryVolunteer: Boolean,
    val fullDriverInfo: FullDriverInfo?
) {
    override fun toString(): String =
        "Driver(name=$name, avatar=$avatar, rating=$rating, phone=$phone, car=$car, experience=$experience, " +
            "images=$images, isHonoraryVolunteer=$isHonoraryVolunteer, fullDriverInfo=$fullDriverInfo)"
}
