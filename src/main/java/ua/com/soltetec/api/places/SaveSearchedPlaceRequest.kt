/*
 * Posts a searched place, tied to the given current city, to the server. Nothing is read back, so
 * the output and response types are both Unit.
 */
package ua.com.soltetec.api.places

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.City
import ua.com.soltetec.models.places.Place

class SaveSearchedPlaceRequest : ApiRequestPost<SaveSearchedPlaceRequest.In, Unit, Unit>(
    path = "api/v1/client/places/search",
    dtoClass = Unit::class
) {

    data class In(
        val placeToSave: Place,
        val currentCity: City,
    )

    /**
     * A null place payload is sent as an empty string.
     */
    override fun getBody(input: In): Map<String, String> {
        return hashMapOf(
            "v" to "2",
            "payload" to input.placeToSave.payload.orEmpty(),

            "city_id" to input.currentCity.id.toString()
        )
    }

}
