/*
 * Finishes setup and reacts to clicks for a ZonePlacePickerMapView, choosing the behaviour by
 * kind. Kind 0 gets the ready MapWrapper, styles it, locks gestures, replays any pending camera
 * centre, hides the progress view, registers a kind-1 instance as click listener and stores the
 * wrapper on the view. Kind 1 casts its argument to Int and, through the view's
 * MapListenerAdapter, updates the owning SearchPlaceOnMapView.
 */
package app.ui.gps

import android.view.View
import app.core.DeviceInfo
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.order.time.BindingFactory
import app.orders.alerts.LocationPermissionHelper
import app.services2.FlowConfig
import ua.com.soltetec.client.R
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView

class MapReadyCallback(
    private val mapView: ZonePlacePickerMapView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val mapWrapper = p1 as MapWrapper
                val context = mapView.context
                // The style is read from FlowConfig.useDarkMapStyle at the moment the map becomes
                // ready.
                mapWrapper.initialize(context, if (FlowConfig.useDarkMapStyle) MapStyle.PHOENIX_DARK
                else MapStyle.PHOENIX_LIGHT)
                // Only the my-location button stays; zoom buttons and the zoom, tilt and rotate
                // gestures are off.
                val uiSettings = mapWrapper.uiSettings
                uiSettings.setMyLocationButtonEnabled2(true)
                uiSettings.disableZoomControls()
                uiSettings.setRotateEnabled(false)
                uiSettings.disableTiltGestures()
                uiSettings.disableZoomGestures()

                mapWrapper.onDestroy()
                mapWrapper.stopAnimation()

                // apply a camera position requested before the map was ready
                mapView.pendingCameraCenter?.let { (location, zoom) ->
                    mapWrapper.animateMarker(location, zoom ?: 10f, 500) {}
                    // Cleared so the pending request is applied only once; a missing zoom falls
                    // back to 10 over 500 ms.
                    mapView.pendingCameraCenter = null
                }

                // The my-location layer is on only if some location permission is already held.
                mapWrapper.setMyLocationEnabled(LocationPermissionHelper.hasAnyLocationPermission(context))
                mapView.findViewById<View>(R.id.progress)?.let {
                    it.visibility = View.GONE
                }
                val paddingPx = DeviceInfo.dpToPx(16).toInt()
                mapWrapper.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                mapWrapper.setOnMapClickListener(MapReadyCallback(mapView, 1))
                mapWrapper.setOnMapLoadedCallback(BindingFactory(mapView, 5))
                // Assigned last, so mapView.mapWrapper stays null until all setup above is done.
                mapView.mapWrapper = mapWrapper
            }
            else -> {
                val reason = p1 as Int
                val listener = mapView.mapListener
                if (listener != null) {
                    // The cast assumes the listener is a MapListenerAdapter; with no listener the
                    // reason is ignored.
                    val owner = (listener as MapListenerAdapter).listener
                    // a camera move with reason 1 drops the focused location
                    if (reason == 1) {
                        // Clearing currentLocation lets the next render focus again even on the
                        // same location; markerMoves feeds SelectZoneContent's isOk.
                        owner.markerMoves = true
                        owner.currentLocation = null
                    }
                }
            }
        }
    }
}
