/*
 * Sets up a chat-location map once its wrapper is ready, and relays map clicks to the order
 * holder. Kind 0 receives the MapWrapper, applies the theme style and gesture limits, applies any
 * pending camera once, and wires listeners before publishing the map on the view. Kind 1 is
 * registered here as the map-click listener and receives an Int.
 */
package app.map.ui2

import android.view.View
import app.core.DeviceInfo
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.map.ui.ChatLocationView
import app.map.ui.OrderHolder
import app.order.payment.ViewBindingFactory
import app.orders.alerts.LocationPermissionHelper
import app.services2.FlowConfig
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView

/**
 * kind picks the branch: 0 handles a map wrapper, and every other value handles an Int click code.
 */
class MapInitAction(val mapView: ChatLocationMapView, val kind: Int): ((Any?) -> Unit) {
    override operator fun invoke(mapWrapper: Any?) {
        when (this.kind) {
            0 -> {
                val mapWrapper = mapWrapper as MapWrapper
                val view = this.mapView
                // The style follows FlowConfig.isDarkTheme at init time, so a later theme change
                // does not restyle a map that is already set up.
                mapWrapper.initialize(view.context, if(FlowConfig.isDarkTheme) MapStyle.PHOENIX_DARK else MapStyle.PHOENIX_LIGHT)
                val uiSettings = mapWrapper.uiSettings
                uiSettings.setMyLocationButtonEnabled2(true)
                uiSettings.disableZoomControls()
                uiSettings.setRotateEnabled(false)
                uiSettings.disableTiltGestures()
                uiSettings.disableZoomGestures()
                mapWrapper.onDestroy()
                mapWrapper.stopAnimation()
                // A camera requested before the map existed is applied here and then cleared, so
                // it is used only once; a missing second value falls back to 10.
                val cameraPosition = this.mapView.pendingCamera
                if (cameraPosition != null) {
                    mapWrapper.setMarkerRotation(cameraPosition.first, cameraPosition.second ?: 10.0f)
                    this.mapView.pendingCamera = null
                }
                // The my-location layer is on only when some location permission is already
                // granted.
                mapWrapper.setMyLocationEnabled(LocationPermissionHelper.hasAnyLocationPermission(this.mapView.getContext()))
                val placeholder = this.mapView.mapHolder.placeholder
                if (placeholder != null) {
                    placeholder.visibility = View.GONE
                }
                val intPx = DeviceInfo.dpToPx(16).toInt()
                mapWrapper.setPadding(intPx, intPx, intPx, intPx)
                // Clicks come back into this class as kind 1, sharing the same mapView.
                mapWrapper.setOnMapClickListener(MapInitAction(this.mapView, 1))
                mapWrapper.setOnMapLoadedCallback(ViewBindingFactory(this.mapView, 16))
                // The map is stored last, so code that checks mapView.map for null sees it only
                // after setup has finished.
                this.mapView.map = mapWrapper
            }
            else -> {
                // Any kind other than 0 expects an Int. Only the value 1 sets markerMoves, and
                // nothing happens when the view has no listener.
                val num = mapWrapper as Int
                val storeOut = this.mapView.listener
                if (storeOut != null) {
                    val holder = storeOut as OrderHolder
                    if (num == 1) {
                        holder.chatLocationView.markerMoves = true
                    }
                }
            }
        }
    }
}
