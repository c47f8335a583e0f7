/*
 * Immutable driver profile with car details, map position and rating counters, given defaults so a
 * partly filled instance can be built. Two helpers derive display data from it: a phone string
 * reformatted with a fixed +38 prefix, and image addresses built from the avatar and car photo
 * fields.
 */
package ua.com.soltetec.models

import app.map2.LatLon
import ua.com.soltetec.api.image.ImageRequest

data class Driver(
    val name: String = "",
    val serviceName: String = "",
    val phone: String = "",
    val position: LatLon = LatLon(0.0, 0.0),
    val bearing: Float = 0f,
    val rating: Double = 0.0,
    val ratingCount: Int = 0,
    val avatar: String? = null,
    val car: Car = Car(),
    val orderCount: Int = 0,
    val ratingCommentCount: Int = 0,
    val mutualOrderCount: Int = 0,
    val mutualClientRatingCount: Int = 0,
    val daysInService: Int = 0,
    val isHonoraryVolunteer: Boolean = false,

    // utils
    val availableOptionIds: List<String> = emptyList(),
    val hasActiveOrder: Boolean = false
) {
    fun formattedPhone(): String {
        // Both prefix groups are optional, so "+380501234567" and "0501234567" both become "+38
        // (050) 123-45-67" once the ten digits split into 3-3-2-rest groups.
        val regexp = "(\\+)?(\\d{2})?(\\d{3})(\\d{3})(\\d{2})(\\d+)".toRegex()
        // A phone with no match comes back unchanged, and only the first match is rewritten.
        return regexp.replaceFirst(phone, "+38 ($3) $4-$5-$6")
    }

    /**
     * The order is fixed: avatar, car, side view, front interior, rear interior. Each uses the
     * ORIGINAL size or SQUARE_512. If any url is null it is dropped, which shifts the later
     * entries down and breaks any fixed index-to-photo mapping.
     */
    fun getImagesUris(originalSize: Boolean = false): List<String> =
        listOf(
            ImageRequest(avatar, if (originalSize) ImageRequest.Size.ORIGINAL else ImageRequest.Size.SQUARE_512).url,
            ImageRequest(car.image, if (originalSize) ImageRequest.Size.ORIGINAL else ImageRequest.Size.SQUARE_512).url,
            ImageRequest(car.imageSide, if (originalSize) ImageRequest.Size.ORIGINAL else ImageRequest.Size.SQUARE_512).url,
            ImageRequest(car.imageInteriorFront, if (originalSize) ImageRequest.Size.ORIGINAL else ImageRequest.Size.SQUARE_512).url,
            ImageRequest(car.imageInteriorBack, if (originalSize) ImageRequest.Size.ORIGINAL else ImageRequest.Size.SQUARE_512).url,
        ).filterNotNull()
}
