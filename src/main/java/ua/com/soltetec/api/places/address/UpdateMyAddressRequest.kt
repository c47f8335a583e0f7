/*
 * Edits one saved address. getBody builds the form fields from the Place and also fills finalPath
 * with its favoriteUuid, which overridePath then returns.
 */
package ua.com.soltetec.api.places.address

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.places.Place

class UpdateMyAddressRequest : ApiRequestPost<Place, Unit, Unit>(
    path = "api/v1/client/places/favorites/%s",
    dtoClass = Unit::class
) {

    private lateinit var finalPath: String

    /**
     * finalPath is set here, so getBody must be called before overridePath or the lateinit read
     * throws. Absent fields go out as empty strings.
     */
    override fun getBody(input: Place): Map<String, String> {
        finalPath = path.format(input.favoriteUuid)
        return mapOf(
            "v" to "2",
            "name" to input.favoriteName.orEmpty(),
            "comment" to input.favoriteComment.orEmpty(),
            "porch" to input.favoritePorch?.toString().orEmpty(),
            "attribute" to input.favoriteAttribute?.let { it.value.toString() }.orEmpty(),
            "payload" to input.payload.orEmpty(),
        )
    }

    override fun overridePath(): String {
        return finalPath
    }

}
