/*
 * Adapts a Google Maps GoogleMap to the app's MapWrapper interface, so callers work with LatLon,
 * option and listener types that belong to neither map library. Each method converts its arguments
 * into Google types, calls the wrapped map, and wraps any returned object (marker, circle,
 * polygon, polyline, UI settings, camera position) in a matching adapter class. Listener setters
 * wrap the app listener in a forwarding class or pass null. Several public setters route through
 * other setters in this class, so the event a listener receives depends on that chain rather than
 * on the setter's name. The map keeps one listener per event, so each setter replaces the previous
 * one.
 */
package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import app.map.api.AnimationFinishCallback
import app.map.api.CameraIdleAdapter
import app.map.api.CameraIdleListener
import app.map.api.CameraMoveStartedListener
import app.map.api.MapListenerAdapter
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.map.api.MarkerClickListener
import app.map2.CapType
import app.map2.DotPattern
import app.map2.GapPattern
import app.map2.IconAnchor
import com.ua.soltetec.services.map.model.JointType
import app.map2.LatLon
import app.map2.PolylineOptions2
import app.map2.ResourceIcon
import app.map2.VectorIcon
import app.map2.ZoomIcon
import app.map3.InfoWindowAdapter
import app.map3.MapEventDispatcher
import app.order.time.BindingFactory
import app.storage2.IconDescriptor
import animation.keyframes.MarkerOptionsData
import com.google.android.gms.common.util.IOUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType as GmsJointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.ua.soltetec.services.map.components.Marker
import java.io.ByteArrayOutputStream
import java.io.IOException
import ua.com.soltetec.client.R

class GoogleMapAdapter(private val gmsMap: GoogleMap) : MapWrapper {

    /**
     * Each option field is cast to the type the marker needs and applied only when it is non-null;
     * a field holding another type makes the cast throw ClassCastException. The rotation field is
     * read as a Boolean and sets whether the marker lies flat on the map.
     */
    override fun addMarker(options: MarkerOptionsData): Marker? {
        val options = MarkerOptions().apply {
            this.apply {
                (options.position as LatLon?)?.let { position(LatLng(it.latitude, it.longitude)) }
                (options.isDraggable as Boolean?)?.let { draggable(it) }
                (options.rotation as Boolean?)?.let { flat(it) }
                (options.anchor as IconAnchor?)?.let {
                    anchor(it.x, it.y)
                }
                (options.icon as IconDescriptor?)?.let {
                    // MarkerIconFactory turns each icon subtype into a bitmap descriptor; any
                    // other IconDescriptor subtype throws NoWhenBranchMatchedException.
                    icon(
                        when (it) {
                            is ResourceIcon -> MarkerIconFactory.fromResource(it.resId)
                            is VectorIcon -> MarkerIconFactory.fromVector(it.context, it.resId)
                            is ZoomIcon -> MarkerIconFactory.fromZoomIcon(it.context, it.resId, it.cameraZoom, it.maxCameraZoom)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                }
            }
        }

        // Returns null when the map gives back no marker; otherwise the Google marker is wrapped
        // in MarkerAdapter.
        return gmsMap.addMarker(options)?.let(::MarkerAdapter)
    }

    /**
     * Reuses MarkerOptionsData fields for a circle: position is the center, isDraggable the radius
     * as a Double, rotation the stroke width as a Float, and icon and anchor the fill and stroke
     * colors as Int. Null fields keep the CircleOptions defaults.
     */
    override fun addCircle2(options: MarkerOptionsData): CircleWrapper {
        val options = CircleOptions().apply {
            (options.position as LatLon?)?.let { center(LatLng(it.latitude, it.longitude)) }
            (options.isDraggable as Double?)?.let { radius(it) }
            (options.rotation as Float?)?.let { strokeWidth(it) }
            (options.icon as Int?)?.let { fillColor(it) }
            (options.anchor as Int?)?.let { strokeColor(it) }
        }

        return CircleWrapper(gmsMap.addCircle(options))
    }

    /**
     * Adds a filled polygon through the given points, in their order, and returns it wrapped; it
     * does not move the camera.
     */
    override fun buildCameraUpdate(fillColor: Int, strokeColor: Int, points: List<LatLon>): PolygonAdapter {
        val options = PolygonOptions().apply {
            val points = points.map { LatLng(it.latitude, it.longitude) }
            addAll(points)
            this.fillColor(fillColor)
            this.strokeColor(strokeColor)
        }

        val polygon = gmsMap.addPolygon(options)

        return PolygonAdapter(polygon)
    }

    override fun addPolyline2(options: PolylineOptions2): PolylineAdapter {
        val options = PolylineOptions().apply {
            val points = options.points.map { LatLng(it.latitude, it.longitude) }
            addAll(points)
            // strokeWidth is converted to Float, so a width of 5 becomes 5.0f pixels.
            options.strokeWidth?.let { width(it.toFloat()) }
            options.color?.let { color(it) }
            // Only ROUND is mapped for caps and joints. Each when must cover every constant, so
            // adding a constant to CapType or JointType needs a branch here.
            options.startCap?.let {
                startCap(
                    when (it) {
                        CapType.ROUND -> RoundCap()
                    }
                )
            }
            options.endCap?.let {
                endCap(
                    when (it) {
                        CapType.ROUND -> RoundCap()
                    }
                )
            }
            options.jointType?.let {
                jointType(
                    when (it) {
                        JointType.ROUND -> GmsJointType.ROUND
                    }
                )
            }
            // Pattern items arrive untyped: DotPattern becomes a Dot, GapPattern becomes a Gap of
            // its length, and anything else throws NoWhenBranchMatchedException. For example,
            // DotPattern followed by GapPattern(10f) draws dots separated by 10-pixel gaps.
            options.pattern?.let { items ->
                pattern(
                    items.map<Any?, PatternItem> { item ->
                        when (item) {
                            is DotPattern -> Dot()
                            is GapPattern -> Gap(item.length)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                )
            }
        }

        val polyline = gmsMap.addPolyline(options)

        return PolylineAdapter(polyline)
    }

    override fun setOnMarkerClickListener(listener: MarkerClickListener?) {
        // A null listener passes null, which unsets the map's marker-click listener.
        gmsMap.setOnMarkerClickListener(listener?.let(::MarkerClickForwarder))
    }

    override fun setOnCameraIdleListener(listener: CameraIdleListener?) {
        gmsMap.setOnCameraIdleListener(listener?.let { CameraIdleCallback(it, 0) })
    }

    fun setOnCameraChangeListener(listener: CameraIdleAdapter) {
        // Registers the listener as the map-loaded callback, which the map calls once the map has
        // finished rendering.
        gmsMap.setOnMapLoadedCallback(MapLoadedCallback(listener, 0))
    }

    override fun toScreenLocation2(latLon: LatLon): Point {
        // Uses the current projection, so the result is in pixels relative to the map view and
        // follows the camera as it is at call time.
        return gmsMap.projection.toScreenLocation(LatLng(latLon.latitude, latLon.longitude))
    }

    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        gmsMap.setOnCameraMoveStartedListener(listener?.let { CameraMoveStartedCallback(it, 0) })
    }

    override fun setOnPolylineClickListener(listener: MapEventDispatcher?) {
        // Registers the dispatcher for camera-move-canceled events; null unsets it.
        gmsMap.setOnCameraMoveCanceledListener(listener?.let { CameraMoveCanceledCallback(it, 0) })
    }

    override fun setOnCircleClickListener(infoWindowAdapter: InfoWindowAdapter) {
        // Installs the adapter as the map's info-window adapter, which supplies the views for
        // marker info windows.
        gmsMap.setInfoWindowAdapter(MapViewHolder(infoWindowAdapter))
    }

    override fun setOnMapLoadedCallback(listener: () -> Any?) {
        // Goes through setOnCameraIdleListener, so the lambda runs each time the camera becomes
        // idle and replaces any idle listener set earlier.
        setOnCameraIdleListener(CameraIdleAdapter(listener))
    }

    override fun animateMarker(
        latLon: LatLon,
        zoom: Float,
        duration: Int,
        callback: AnimationFinishCallback?
    ) {
        // Duration is in milliseconds. The callback is wrapped with index 0, while
        // animateAlongPath uses index 1.
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(latLon.latitude, latLon.longitude), zoom)
        gmsMap.animateCamera(update, duration, callback?.let { IndexedTargetHolder(it, 0) })
    }

    override fun animateAlongPath(
        arrayOfLatLng: Array<LatLon>,
        callback: AnimationFinishCallback?
    ) {
        // Builds the smallest bounds containing every point. build() throws IllegalStateException
        // when the array is empty, and a single point gives zero-size bounds.
        val builder = LatLngBounds.Builder()
        for (latLon in arrayOfLatLng) {
            builder.include(LatLng(latLon.latitude, latLon.longitude))
        }

        // Padding 0 lets points sit on the edge of the map, and the animation always lasts 1000
        // ms.
        val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 0)
        gmsMap.animateCamera(update, 1000, callback?.let { IndexedTargetHolder(it, 1) })
    }

    override fun setLocationSource(listener: BindingFactory) {
        // Goes through setOnCameraChangeListener, so the factory is reached through the map-loaded
        // callback.
        setOnCameraChangeListener(CameraIdleAdapter(listener))
    }

    override fun setMarkerRotation(latLon: LatLon, rotation: Float) {
        // Moves the camera at once, with no animation. The rotation argument becomes the zoom
        // level, so 15f shows zoom 15 centered on latLon.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latLon.latitude, latLon.longitude), rotation)
        gmsMap.moveCamera(cameraUpdate)

    }

    override fun setElevation(latLon: LatLon, zoom: Float) {
        // Animates over the SDK's default duration, with no completion callback.
        gmsMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLon.latitude, latLon.longitude), zoom))
    }

    override fun removeCircle(listener: MapEventDispatcher?) {
        // Registers the dispatcher for continuous camera-move events; null unsets it.
        gmsMap.setOnCameraMoveListener(listener?.let { CameraMoveCallback(it, 0) })
    }

    override fun removePolyline(listener: MapEventDispatcher?) {
        // Registers the dispatcher for taps on the map; null unsets it.
        gmsMap.setOnMapClickListener(listener?.let(::MapClickForwarder))
    }

    override fun removeTileOverlay(options: MapEventDispatcher?) {
        // Registers the dispatcher for long presses on the map; null unsets it.
        gmsMap.setOnMapLongClickListener(options?.let(::MapLongClickForwarder))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        gmsMap.setPadding(left, top, right, bottom)
    }

    override fun setOnMapClickListener(listener: (Any?) -> Any?) {
        // Goes through setOnCameraMoveStartedListener, so the wrapped lambda fires when a camera
        // move starts.
        setOnCameraMoveStartedListener(MapListenerAdapter(listener))
    }

    override fun setOnCameraMoveListener(listener: (Any?) -> Any?) {
        // Goes through setOnMarkerClickListener, so the wrapped lambda receives marker clicks.
        setOnMarkerClickListener(MapListenerAdapter(listener))
    }

    override fun clear() {
        // Removes every marker, circle, polygon and polyline from the map, so adapters returned
        // earlier then refer to removed objects.
        gmsMap.clear()
    }

    override fun isInVisibleRegion(latLon: LatLon): Boolean {
        val region = gmsMap.projection.visibleRegion
        // The bounds are the smallest box around the visible area. With tilt or rotation, a point
        // just off screen can still count as visible.
        return region.latLngBounds.contains(LatLng(latLon.latitude, latLon.longitude))
    }

    override fun onDestroy() {
        // Sets a minimum zoom preference of 10, so later camera updates cannot zoom out past level
        // 10.
        gmsMap.setMinZoomPreference(10f)
    }

    override fun initialize(context: Context, style: MapStyle) {
        val colorResId = when (style) {
            MapStyle.PHOENIX_LIGHT -> R.raw.google_phoenix_mapstyle
            MapStyle.PHOENIX_DARK -> R.raw.google_phoenix_mapstyle_dark
        }

        // Both styles are raw JSON resources. openRawResource is outside the try, so a missing
        // resource throws its own NotFoundException, not the one built below.
        val inputStream = context.resources.openRawResource(colorResId)
        val style = try {
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            try {
                var bytesRead: Int
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                // 2500-byte file takes reads of 1024, 1024 and 452 bytes.
                while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                IOUtils.closeQuietly(inputStream)
                IOUtils.closeQuietly(outputStream)
            }
            // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after
            // the finally block.
            val bytes = outputStream.toByteArray()
            val string = String(bytes, charset("UTF-8"))
            MapStyleOptions(string)
        } catch (e: IOException) {
            // Read failures become Resources.NotFoundException, carrying the resource id and the
            // cause's text.
            throw Resources.NotFoundException("Failed to read resource $colorResId: $e")
        }

        // The result is ignored, so this method gives no sign of whether the style applied.
        gmsMap.setMapStyle(style)
    }

    override fun stopAnimation() {
        // Sets a maximum zoom preference of 20 for later camera changes.
        gmsMap.setMaxZoomPreference(20f)
    }

    override fun getMinZoomLevel(): Float {
        // Returns the camera's current zoom level.
        return gmsMap.cameraPosition.zoom

    }

    override fun getUiSettings(): UiSettingsAdapter {
        return UiSettingsAdapter(gmsMap.uiSettings)
    }

    override fun getCameraPosition(): CameraPositionWrapper {
        // The Google constructor sets provider 0, so toLatLon reads the position as a Google
        // camera position.
        return CameraPositionWrapper(gmsMap.cameraPosition)
    }

    override fun setMyLocationEnabled(isEnabled: Boolean) {
        // The SDK throws SecurityException if location permission has not been granted.
        gmsMap.isMyLocationEnabled = isEnabled
    }

    /**
     * Gives the map's highest zoom for the current camera position, which can vary with location
     * and map type.
     */
    override fun getMaxZoomLevel(): Float = gmsMap.maxZoomLevel
}
