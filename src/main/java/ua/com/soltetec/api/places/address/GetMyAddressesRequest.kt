/*
 * Loads the saved addresses for one city. getQueryParameters sends the city id and the version,
 * and fetchOutput maps each FavoritePlaceDto in the reply's items to a Place.
 */
package ua.com.soltetec.api.places.address

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.models.places.Place

class GetMyAddressesRequest :
    ApiRequestGet<GetMyAddressesRequest.In, List<Place>, GetMyAddressesRequest.Dto>(
        path = "api/v1/client/places/favorites/",
        dtoClass = GetMyAddressesRequest.Dto::class
    ) {

    data class In(
        val cityId: Int = 0,
    )

    @Keep
    data class Dto(
        val items: List<SearchRequest.FavoritePlaceDto>
    )

    override fun getQueryParameters(input: In): Map<String, String> {
        return hashMapOf(
            "city" to input.cityId.toString(),
            "v" to "2",
        )
    }

    /**
     * An empty items list yields an empty result.
     */
    override fun fetchOutput(input: In, dto: Dto): List<Place> {
        return dto.items.map { it.toModel() }.toList()
    }

}
