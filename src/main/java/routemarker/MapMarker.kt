package routemarker

import app.map.shapes.MapPolyline
import app.map2.DotPattern
import app.map2.GapPattern
import app.map2.LatLon
import app.map2.PolylineOptions2
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * Joins a route's [place] to the [routePoint] where its road begins or ends with a dotted line in
 * the route's inner colour, drawn on [mapView]'s map once it is made.
 */
class MapMarker(mapView: AppMapView, place: LatLon, routePoint: LatLon) {
    private val line: MapPolyline? = mapView.map?.addPolyline2(
        PolylineOptions2().apply {
            addPoint(place)
            addPoint(routePoint)
            color = ThemeAttrUtils.resolveThemeData(mapView.context, R.attr.otc_path_inner)
            pattern = listOf(DotPattern, GapPattern(GAP_LENGTH))
        }
    )

    /** Removes the line from the map. */
    fun remove() {
        line?.removeFromMap()
    }

    private companion object {
        const val GAP_LENGTH = 10f
    }
}
