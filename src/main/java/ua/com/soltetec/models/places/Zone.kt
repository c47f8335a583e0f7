/*
 * Named zone whose flat polygon list of alternating latitude and longitude floats is paired into
 * coordinates when the zone is built.
 */
package ua.com.soltetec.models.places

import app.map2.LatLon

data class Zone(
        val id: Int,
        val name: String,
        val polygon: List<Float>,
        val points: List<Place>
) {
    val polygonCoordinates: List<LatLon>

    init {
        var latLng = LatLon(0.0, 0.0)
        // Even indexes store a latitude and yield null, and each odd index completes a point, so
        // [1,2,3,4] gives (1,2),(3,4) and a trailing unpaired value is dropped.
        polygonCoordinates = polygon.mapIndexedNotNull { index, fl ->
            if (index % 2 == 0) {
                latLng = LatLon(fl.toDouble(), 0.toDouble())
                return@mapIndexedNotNull null
            } else {
                return@mapIndexedNotNull latLng.copy(longitude = fl.toDouble())
            }
        }
    }

    companion object {

        val EMPTY = Zone(-1, "", emptyList(), emptyList())
    }
}
