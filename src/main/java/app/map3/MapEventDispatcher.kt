/*
 * Fans map callbacks out to a set of registered listeners. Marker clicks are translated back to
 * the map view's own marker key. Camera events first dismiss info views and refresh zoom icons
 * before listeners hear about them. Listeners are iterated over a snapshot array.
 */
package app.map3

import com.ua.soltetec.services.map.components.Marker
import app.map.api.CameraIdleListener
import app.map.api.CameraIdleListener2
import app.map.api.CameraMoveListenerTarget
import app.map.api.CameraMoveStartedListener
import app.map.api.LongClickDispatcher
import app.map.api.MapCallbackTarget
import app.map.api.MarkerClickListener
import ua.com.soltetec.ui.view.map.AppMapView

class MapEventDispatcher(
    @JvmField val mapView: AppMapView,
) : CameraMoveStartedListener,
    CameraIdleListener2,
    CameraMoveListenerTarget,
    MarkerClickListener,
    MapCallbackTarget,
    CameraIdleListener,
    LongClickDispatcher {

    val eventListeners = mutableSetOf<MapEventListener>()

    /**
     * Searches mapView.markers for the key whose wrapped marker has the clicked id. If none
     * matches, no listener is called, and the method returns true regardless.
     */
    override fun matches(marker: Marker): Boolean {
        getListeners().forEach { listener ->
            val markerId = mapView.markers.filterValues {
                it?.marker?.id == marker.id
            }.keys.firstOrNull()
            markerId?.let { listener.onMarkerClick(it) }
        }
        return true
    }

    /**
     * Returns a copy, so a listener may add or remove listeners while being notified without
     * disturbing the iteration.
     */
    fun getListeners() = eventListeners.toTypedArray()

    override fun onCameraIdle() {
        mapView.dismissInfoViews()
        mapView.updateMarkerZoomIcons()
        // Stays true when there is no route or the route has no points. A single point outside the
        // visible region, or a missing map, makes it false.
        var isVisiblePolyLine = true
        mapView.currentRoute?.let { route ->
            if (!route.points.isNullOrEmpty()) {
                route.points?.forEach {
                    if (mapView.map?.isInVisibleRegion(it) != true) {
                        isVisiblePolyLine = false
                    }
                }
            }
        }
        getListeners().forEach {
            it.onAllPointsContained(isVisiblePolyLine)
        }
    }

    override fun onCameraMoveStarted(i: Int) {
        mapView.dismissInfoViews()
        mapView.updateMarkerZoomIcons()

        // Reasons 1 and 2 are user-driven moves, 3 is a programmatic move
        when (i) {
            3 -> {
                getListeners().forEach {
                    it.onCameraMoveByApi()
                }
            }

            2 -> {
                getListeners().forEach {
                    it.onCameraMoveByUser()
                }
            }

            // Codes other than 1, 2 and 3 notify no listener.
            1 -> {
                getListeners().forEach {
                    it.onCameraMoveByUser()
                }
            }
        }
    }
}
