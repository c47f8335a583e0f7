package app.storage2

import app.map2.LatLon
import app.map3.MapControls
import app.map3.MarkerOptions2
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * Camera moves on an AppMapView that frame a point or a set of points.
 */
object MapMarkers {
    /** Animates the camera to [point] at zoom [defaultValue]. */
    fun moveToPoint(view: AppMapView, point: LatLon, defaultValue: Float) {
        view.moveCamera(point, defaultValue, null)
    }

    /** Animates the camera so that all [points] are in view. */
    fun moveToBounds(view: AppMapView, points: List<LatLon>) {
        // Several points make applyPendingChanges fit their bounds; the zoom is then unused.
        view.pendingCameraMove = points.toTypedArray() to 0f
        view.cameraCallback = null
        view.applyPendingChanges()
    }
}

/**
 * Puts a marker with [iconResId] at [latLon] and returns its id; the map draws it once it is ready.
 * [zoom] makes the icon scale with the map's zoom.
 */
fun MapControls.addMarker(
    latLon: LatLon,
    iconResId: Int,
    anchor: Pair<Float, Float>? = null,
    zoom: Boolean = false,
): Int {
    val view = this as AppMapView
    // The next id is one above every id in use or waiting to be drawn.
    val id = ((view.markers.keys + view.pendingMarkers.map { it.first }).maxOrNull() ?: 0) + 1
    view.pendingMarkers.add(id to MarkerOptions2(latLon, R.drawable.empty, iconResId, 0.0, false, anchor, zoom, false))
    view.applyPendingChanges()
    return id
}

/** Takes the marker off the map at once. */
fun MapControls.removeMarker(markerId: Int) {
    (this as AppMapView).removeMarker2(markerId, false)
}
