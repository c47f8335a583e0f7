/*
 * Requests places near a coordinate in a given language and turns the nearby list and its source
 * into a Search.
 */
package ua.com.soltetec.api.places

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.GeoSource
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.Search

class GetPlacesNearbyRequest : ApiRequestGet<GetPlacesNearbyRequest.In, Search, GetPlacesNearbyRequest.Dto>(
    path = "api/v1/client/places/nearby",
    Dto::class
) {

    data class In(
        val latitude: Double,
        val longitude: Double,
        val language: Language,
    )

    /**
     * Unlike the reverse-geocode DTO, nearby is a non-nullable list of non-null items, so each one
     * is converted with toModel() without null filtering.
     */
    data class Dto(
        val nearby: List<SearchRequest.PlaceDto>,
        val source: String?
    ) {
        fun toSearch(): Search {
            val source = GeoSource.fromString(source)
            // Only nearby and dataSource are set; every other field keeps its value from
            // Search.EMPTY.
            return Search.EMPTY.copy(
                nearby = nearby.map { it.toModel() },
                dataSource = source
            )
        }
    }

    /**
     * Version 2 of the endpoint is requested; the coordinates go out as latitude and longitude,
     * and the language as its code under lang.
     */
    override fun getQueryParameters(input: In): Map<String, String> = hashMapOf(
        "v" to "2",
        "latitude" to input.latitude.toString(),
        "longitude" to input.longitude.toString(),
        "lang" to input.language.code,
    )

    override fun fetchOutput(
        input: In,
        dto: Dto
    ): Search = dto.toSearch()
}
