/*
 * Creates a saved address from a place. getBody flattens the place's favourite fields into form
 * values, and fetchOutput turns the FavoritePlaceDto that the server returns into a Place.
 */
package ua.com.soltetec.api.places.address

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.models.places.Place

class AddMyAddressRequest :
    ApiRequestPost<AddMyAddressRequest.In, Place, SearchRequest.FavoritePlaceDto>(
        path = "api/v1/client/places/favorites/",
        dtoClass = SearchRequest.FavoritePlaceDto::class
    ) {

    data class In(
        val place: Place = Place(),
        val cityId: Int = 0,
    )

    /**
     * Each nullable field goes out as an empty string when it is absent. Porch and the attribute's
     * value are sent as their text, so a porch of 3 becomes "3".
     */
    override fun getBody(input: In): Map<String, String> {
        return mapOf(
            "v" to "2",
            "name" to input.place.favoriteName.orEmpty(),
            "comment" to input.place.favoriteComment.orEmpty(),
            "porch" to input.place.favoritePorch?.toString().orEmpty(),
            "attribute" to input.place.favoriteAttribute?.let { it.value.toString() }.orEmpty(),
            "payload" to input.place.payload.orEmpty(),

            "city_id" to input.cityId.toString(),
        )
    }

    override fun fetchOutput(input: In, dto: SearchRequest.FavoritePlaceDto): Place {
        return dto.toModel()
    }

}
