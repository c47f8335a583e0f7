/*
 * Result grouping a place, recommended places, zones and a nullable GeoSource.
 */
package ua.com.soltetec.models.places

import ua.com.soltetec.models.GeoSource

data class PlaceByGeo(
        val place: Place?,
        val recommendedPlaces: List<Place>,
        val zones: List<Zone>,
        val source: GeoSource?
)
