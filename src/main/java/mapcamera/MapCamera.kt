package mapcamera

import app.map2.LatLon
import app.map3.MapControls
import ua.com.soltetec.ui.view.map.AppMapView

/** Street zoom that a single place is shown at. */
private const val PLACE_ZOOM = 17.0f

/**
 * Moves the main map's camera to [location] at street zoom.
 */
fun MapControls.moveCamera(location: LatLon) {
    (this as AppMapView).moveCamera(location, PLACE_ZOOM, null)
}
