/*
 * Reverse-geocodes a coordinate sent as lat and lon query parameters and maps the response into a
 * PlaceByGeo. Zones are built first, the main place is converted with them, and when the source is
 * not SOLTETEC and the place lacks a zone id, its coordinate is tested against each zone polygon.
 */
package ua.com.soltetec.api.places

import app.map2.LatLon
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.GeoSource
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.models.places.Zone

internal class GeocodeRequest :
    ApiRequestGet<LatLon, PlaceByGeo, GeocodeRequest.ReverseGeocodeOutDto>(
        path = "api/client/places/reverse",
        dtoClass = ReverseGeocodeOutDto::class,
    ) {

    data class ReverseGeocodeOutDto(
        val place: SearchRequest.PlaceDto?,
        val recommendedPlaces: List<SearchRequest.PlaceDto?>?,
        val source: String?,
        val zones: List<ZoneDto?>?,
    ) {
        data class ZoneDto(
            val id: Int?,
            val name: String?,
            val polygon: List<Float?>?
        )
    }

    override fun getQueryParameters(input: LatLon): Map<String, String> =
        buildMap {
            put("lat", input.latitude.toString())
            put("lon", input.longitude.toString())
        }

    override fun fetchOutput(input: LatLon, dto: ReverseGeocodeOutDto): PlaceByGeo {
        val geoSource = GeoSource.fromStringOrNull(dto.source)
        // Entries that are null or have a null id are dropped, null polygon values are removed and
        // points stay empty; for example [zone 3, null, zone with null id] gives one Zone.
        val zones = dto.zones?.mapNotNull {
            if (it?.id != null) Zone(
                id = it.id,
                name = it.name.orEmpty(),
                polygon = it.polygon?.filterNotNull().orEmpty(),
                points = emptyList()
            ) else null
        }.orEmpty()
        // This is a var because the polygon match below may replace it with a copy.
        var place = dto.place?.toModel(zones)
        // The polygon lookup runs only when the source is not SOLTETEC and the place has no zone
        // yet.
        val isSolteTec = geoSource == GeoSource.SOLTETEC

        // Assign the place to the last zone whose polygon contains it
        if (zones.isNotEmpty() && isSolteTec.not() && place?.zoneId == null) {
            // If the place or its coordinate is null, the safe call below yields null, no zone
            // matches and place stays unchanged.
            val latLon = place?.latLon
            zones.forEach { zone ->
                if (latLon?.containsPoint(zone.polygonCoordinates) == true) {
                    // Only the id and name come from the matched zone.
                    place = place?.copy(
                        zoneId = zone.id,
                        zoneName = zone.name,
                    )
                }
            }
        }
        return PlaceByGeo(
            place = place,
            recommendedPlaces = dto.recommendedPlaces?.mapNotNull { it?.toModel() }.orEmpty(),
            zones = zones,
            source = geoSource,
        )
    }
}
