/*
 * Sends a new order for a city's saved addresses through ApiRequestPutData and returns the list
 * that the server sends back.
 */
package ua.com.soltetec.api.places.address

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestPutData
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.models.places.Place

class UpdateMyAddressesOrderRequest :
    ApiRequestPutData<UpdateMyAddressesOrderRequest.In, List<Place>, UpdateMyAddressesOrderRequest.Dto>(
        path = "api/v1/client/places/favorites/",
        dtoClass = UpdateMyAddressesOrderRequest.Dto::class
    ) {

    /**
     * v defaults to "2", the same version value that the other requests in this package send.
     */
    data class In(
        val cityId: Int = 0,
        val sorts: List<String?>,
        val v: String = "2",
    )

    @Keep
    data class Dto(
        val items: List<SearchRequest.FavoritePlaceDto>
    )

    /**
     * Maps each returned FavoritePlaceDto to a Place, keeping the order the server sent.
     */
    override fun fetchOutput(input: In, dto: Dto): List<Place> {
        return dto.items.map { it.toModel() }.toList()
    }

}
