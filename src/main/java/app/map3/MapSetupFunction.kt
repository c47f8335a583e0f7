/*
 * Serves as a callback whose meaning is fixed by callbackType. Type 0 receives a ready MapWrapper
 * and configures it for the map view, while any other type formats StringArgs with the view's
 * context. In the map case the wrapper is stored on the view first, then styled by theme. It is
 * then limited in gestures and controls, padded, wired to the view's dispatcher and given any
 * pending camera pair.
 */
package app.map3

import android.view.View
import app.services2.FlowConfig
import app.core.PayloadCodec
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.order.time.BindingFactory
import app.orders.alerts.LocationPermissionHelper
import app.session2.StringArgs
import ua.com.soltetec.ui.view.map.AppMapView

class MapSetupFunction(
    private val mapView: AppMapView,
    private val callbackType: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (callbackType) {
            0 -> {
                // An argument of the wrong type for the callback type fails with a
                // ClassCastException.
                val map = p1 as MapWrapper
                val paddingOffset = PayloadCodec.dpToPx(16).toInt()
                // Stored before initialize so that every later mapView.map call reaches this
                // wrapper.
                mapView.map = map
                map.initialize(
                    mapView.context,
                    if (FlowConfig.isDarkTheme) {
                        MapStyle.PHOENIX_DARK
                    } else {
                        MapStyle.PHOENIX_LIGHT
                    }
                )
                mapView.map?.setLocationSource(BindingFactory(mapView, 11))
                mapView.map?.uiSettings?.setMyLocationButtonEnabled2(false)
                mapView.map?.uiSettings?.disableMapToolbar()
                mapView.map?.uiSettings?.setRotateEnabled(true)
                mapView.map?.uiSettings?.disableTiltGestures()
                mapView.map?.uiSettings?.disableZoomControls()
                mapView.map?.setPadding(
                    paddingOffset,
                    paddingOffset,
                    paddingOffset,
                    paddingOffset
                )
                mapView.map?.stopAnimation()
                // The my-location layer is enabled only if some location permission is already
                // granted.
                mapView.map?.setMyLocationEnabled(
                    LocationPermissionHelper.hasAnyLocationPermission(mapView.context)
                )
                val emptyView = mapView.lifecycleController.placeholder
                emptyView?.visibility = View.GONE
                // The same dispatcher object is passed to each registration below, while circle
                // clicks go to the info window adapter.
                val dispatcher = mapView.listeners
                mapView.map?.removeTileOverlay(dispatcher)
                mapView.map?.removePolyline(dispatcher)
                mapView.map?.setOnMarkerClickListener(dispatcher)
                mapView.map?.setOnCameraMoveStartedListener(dispatcher)
                mapView.map?.setOnCameraIdleListener(dispatcher)
                mapView.map?.removeCircle(dispatcher)
                mapView.map?.setOnPolylineClickListener(dispatcher)
                mapView.map?.setOnCircleClickListener(mapView.infoWindowAdapter)
                // If the view holds a pending camera pair, its position and zoom are passed to
                // setMarkerRotation.
                mapView.pendingCamera?.let { (latLng, zoom) ->
                    mapView.map?.setMarkerRotation(latLng, zoom)
                }
                // The setup case returns Unit, while the other branch returns the formatted value.
                return Unit
            }

            else -> {
                val args = p1 as StringArgs
                return args.format(mapView.context)
            }
        }
    }
}
