package app.storage2

import app.map2.LatLon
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
