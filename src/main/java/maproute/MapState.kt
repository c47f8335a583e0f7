package maproute

import app.map2.LatLon
import routemarker.MapMarker
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * The route that an AppMapView shows: its road [points], the [start] and [end] places, and the
 * markers that join those places to the road.
 */
class MapState {
    lateinit var mapView: AppMapView
    var points: List<LatLon> = emptyList()
    var start: LatLon? = null
    var end: LatLon? = null
    var startMarker: MapMarker? = null
    var endMarker: MapMarker? = null
}
