/*
 * Implements the app's MapWrapper on a HuaweiMap. It translates LatLon, option objects and icon
 * descriptors into HMS model types and wraps what the map returns in HmsMarker, CircleWrapper,
 * PolylineAdapter or PolygonAdapter. Each listener method wraps the app listener in a forwarding
 * callback and installs it on the map slot chosen in its body; for example, removeTileOverlay sets
 * the long-click listener. A null listener passes null to that slot. Several overrides delegate to
 * each other, so one map slot can be set from two methods, and the later call replaces the earlier
 * listener.
 */
package app.map.huawei

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import app.map.BitmapDescriptorFactoryWrapper
import app.map.CameraIdleCallback
import app.map.CameraMoveCallback
import app.map.CameraMoveCanceledCallback
import app.map.CameraMoveStartedCallback
import app.map.CameraPositionWrapper
import app.map.IndexedTargetHolder
import app.map.CircleWrapper
import app.map.MapClickForwarder
import app.map.MapLoadedCallback
import app.map.MapLongClickForwarder
import app.map.MarkerClickForwarder
import app.map.PolygonAdapter
import app.map.PolylineAdapter
import app.map.UiSettingsAdapter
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
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CircleOptions
import com.huawei.hms.maps.model.Dot
import com.huawei.hms.maps.model.Gap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PolygonOptions
import com.huawei.hms.maps.model.PolylineOptions
import com.huawei.hms.maps.model.RoundCap
import com.ua.soltetec.services.map.components.Marker
import ua.com.soltetec.client.R

class HmsMapAdapter(
    private val map: HuaweiMap
) : MapWrapper {

    override fun getCameraPosition(): CameraPositionWrapper {
        val pos = map.cameraPosition
        return CameraPositionWrapper(pos)
    }

    /**
     * This slot is shared with setOnCameraMoveListener; whichever of the two is called last
     * decides the marker-click listener.
     */
    override fun setOnMarkerClickListener(listener: MarkerClickListener?) {
        map.setOnMarkerClickListener(
            listener?.let { MarkerClickForwarder(it) }
        )
    }

    /**
     * This slot is shared with setOnMapLoadedCallback, so either call replaces the other's idle
     * listener.
     */
    override fun setOnCameraIdleListener(listener: CameraIdleListener?) {
        map.setOnCameraIdleListener(
            listener?.let { CameraIdleCallback(it, 1) }
        )
    }

    /**
     * This slot is shared with setOnMapClickListener; the later call replaces the earlier
     * listener.
     */
    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        map.setOnCameraMoveStartedListener(
            listener?.let { CameraMoveStartedCallback(it, 1) }
        )
    }

    override fun getUiSettings(): UiSettingsAdapter {
        val settings = map.uiSettings
        return UiSettingsAdapter(settings)
    }

    override fun getMaxZoomLevel(): Float {
        return map.maxZoomLevel
    }

    /**
     * Projects through the camera as it is at call time, so the same LatLon gives a different
     * pixel point after the camera moves.
     */
    override fun toScreenLocation2(latLon: LatLon): Point {
        return map.projection.toScreenLocation(
            LatLng(latLon.latitude, latLon.longitude)
        )
    }

    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        map.setPadding(left, top, right, bottom)
        // The logo gets only the left and bottom insets, with top and right set to 0. For example,
        // setPadding(16, 80, 16, 200) pads the logo by 16 on the left and 200 at the bottom.
        map.uiSettings.setLogoPadding(left, 0, 0, bottom)
    }

    override fun clear() {
        map.clear()
    }

    override fun setOnMapLoadedCallback(listener: () -> Any?) {
        // Uses the camera-idle slot through CameraIdleAdapter, not the map-loaded callback;
        // setLocationSource is the method that installs the map-loaded callback.
        setOnCameraIdleListener(CameraIdleAdapter(listener))
    }

    override fun addCircle2(option: MarkerOptionsData): CircleWrapper {
        // Each MarkerOptionsData field maps to a circle setting: position is the centre,
        // isDraggable the radius, rotation the stroke width, icon the fill colour and anchor the
        // stroke colour. A null field keeps the HMS default. A field holding any other type throws
        // ClassCastException at its cast.
        val options = CircleOptions().apply {
            (option.position as LatLon?)?.let { center ->
                this.center(LatLng(center.latitude, center.longitude))
            }
            (option.isDraggable as Double?)
                ?.let { radius(it) }
            (option.rotation as Float?)
                ?.let { strokeWidth(it) }
            (option.icon as Int?)
                ?.let { fillColor(it) }
            (option.anchor as Int?)
                ?.let { strokeColor(it) }
        }
        // A null circle from the map becomes a NullPointerException here.
        val circle = map.addCircle(options)!!
        return CircleWrapper(circle)
    }

    override fun removeTileOverlay(listener: MapEventDispatcher?) {
        // Installs the dispatcher as the map's long-click listener through MapLongClickForwarder.
        map.setOnMapLongClickListener(
            listener?.let { MapLongClickForwarder(it) }
        )
    }

    override fun addMarker(option: MarkerOptionsData): Marker? {
        // isDraggable sets draggable, and rotation, read as a Boolean, sets flat. icon must be an
        // IconDescriptor and anchor an IconAnchor, or the cast throws; null fields are skipped.
        val options = MarkerOptions().apply {
            (option.position as LatLon?)?.let {
                position(LatLng(it.latitude, it.longitude))
            }
            (option.isDraggable as Boolean?)
                ?.let { draggable(it) }
            (option.rotation as Boolean?)
                ?.let { flat(it) }
            (option.icon as IconDescriptor?)
                ?.let { descriptor ->

                    val icon = when (descriptor) {

                        is ResourceIcon ->
                            BitmapDescriptorFactory.fromResource(descriptor.resId)

                        is VectorIcon ->
                            BitmapDescriptorFactoryWrapper.vectorIcon(
                                descriptor.resId,
                                descriptor.context
                            )

                        is ZoomIcon ->
                            BitmapDescriptorFactoryWrapper.zoomIcon(
                                descriptor.context,
                                descriptor.resId,
                                descriptor.cameraZoom,
                                descriptor.maxCameraZoom
                            )

                        else -> throw NoWhenBranchMatchedException()
                    }

                    // This is reached only for ResourceIcon, VectorIcon or ZoomIcon; any other
                    // IconDescriptor throws NoWhenBranchMatchedException before the marker is
                    // added.
                    this.icon(icon)
                }
            (option.anchor as IconAnchor?)
                ?.let { anchor ->
                    this.anchor(
                        anchor.x,
                        anchor.y
                    )
                }
        }
        // A null marker from the map returns null here, whereas addCircle2, addPolyline2 and
        // buildCameraUpdate throw on null.
        return map.addMarker(options)
            ?.let(::HmsMarker)
    }

    override fun addPolyline2(option: PolylineOptions2): PolylineAdapter {
        val options = PolylineOptions().apply {
            // Points are added in their original order, which sets the drawing order of the line.
            option.points.toList().forEach { point ->
                add(LatLng(point.latitude, point.longitude))
            }
            option.strokeWidth?.let { strokeWidth ->
                width(strokeWidth.toInt() / Resources.getSystem().displayMetrics.density)
            }
            option.color?.let { color(it) }
            // Gap lengths are scaled the same way, so length 10 at density 2.5 gives 4.0.
            // DotPattern becomes Dot, and any other item throws before the polyline is added.
            option.pattern?.map { item ->
                when (item) {
                    is GapPattern -> Gap(item.length.toInt() / Resources.getSystem().displayMetrics.density)
                    is DotPattern -> Dot()
                    else -> throw NoWhenBranchMatchedException()
                }
            }?.let { pattern(it) }
            // Start and end caps map ROUND to RoundCap; a null cap keeps the HMS default.
            option.startCap?.let { cap ->
                when (cap) {
                    CapType.ROUND -> startCap(RoundCap())
                }
            }
            option.endCap?.let { cap ->
                when (cap) {
                    CapType.ROUND -> endCap(RoundCap())
                }
            }
            option.jointType?.let { joint ->
                jointType(
                    when (joint) {
                        // HMS round joint type
                        JointType.ROUND -> 2
                    }
                )
            }
        }
        // A null polyline from the map becomes a NullPointerException here.
        return PolylineAdapter(map.addPolyline(options)!!)
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    override fun onDestroy() {
        // This only sets a minimum zoom preference of 10; the listeners and overlays stay
        // installed.
        map.setMinZoomPreference(10F)
    }

    /**
     * Not part of MapWrapper; it installs the real map-loaded callback and is called by
     * setLocationSource.
     */
    fun setMapLoadedListener(listener: CameraIdleAdapter) {
        val callback = MapLoadedCallback(listener, 1)
        map.setOnMapLoadedCallback(callback)
    }

    override fun animateMarker(
        latLon: LatLon,
        zoom: Float,
        timeMs: Int,
        listener: AnimationFinishCallback?
    ) {
        // Moves the camera, not a marker, to latLon at the given zoom over timeMs milliseconds.
        // The finish listener, if any, is wrapped in IndexedTargetHolder.
        val update = CameraUpdateFactory.newLatLngZoom(
            LatLng(latLon.latitude, latLon.longitude),
            zoom
        )
        map.animateCamera(
            update,
            timeMs,
            listener?.let { IndexedTargetHolder(it, 1) }
        )
    }

    override fun initialize(
        context: Context,
        style: MapStyle
    ) {
        // The when is an expression over MapStyle, so adding a style value fails to compile until
        // it gets a raw resource here.
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                when (style) {
                    MapStyle.PHOENIX_DARK -> R.raw.huawei_phoenix_mapstyle_dark
                    MapStyle.PHOENIX_LIGHT -> R.raw.huawei_phoenix_mapstyle
                }
            )
        )
    }

    override fun buildCameraUpdate(
        color: Int,
        width: Int,
        points: List<LatLon>
    ): PolygonAdapter {
        // Vertices follow the order of points. color fills the polygon, and the width argument is
        // passed to strokeColor as a colour int.
        return map.addPolygon(
            PolygonOptions()
                .addAll(
                    points.map {
                        LatLng(it.latitude, it.longitude)
                    }
                )
                .fillColor(color)
                .strokeColor(width)
        )!!.let(::PolygonAdapter)
    }

    override fun animateAlongPath(
        points: Array<LatLon>,
        listener: AnimationFinishCallback?
    ) {

        // Builds the smallest box holding every point. For example, (50.4, 30.5) and (50.5, 30.6)
        // frame the box between them, which is then fitted with 0 px padding over 1000 ms.
        val bounds = LatLngBounds.Builder()

        for (point in points) {
            bounds.include(
                LatLng(point.latitude, point.longitude)
            )
        }

        val update = CameraUpdateFactory.newLatLngBounds(
            bounds.build(),
            0
        )

        map.animateCamera(
            update,
            1000,
            listener?.let { IndexedTargetHolder(it, 1) }
        )
    }

    override fun setOnMapClickListener(listener: (Any?) -> Any?) {
        // Uses the camera-move-started slot through MapListenerAdapter.
        setOnCameraMoveStartedListener(MapListenerAdapter(listener))
    }

    override fun setOnCircleClickListener(value: InfoWindowAdapter) {
        // Installing a new adapter replaces the previous info-window adapter.
        map.setInfoWindowAdapter(
            HmsInfoWindowAdapter(value)
        )
    }

    override fun setOnCameraMoveListener(listener: (Any?) -> Any?) {
        // Uses the marker-click slot, so it replaces any listener set through
        // setOnMarkerClickListener.
        setOnMarkerClickListener(MapListenerAdapter(listener))
    }

    override fun removeCircle(listener: MapEventDispatcher?) {
        // Installs the dispatcher as the camera-move listener.
        map.setOnCameraMoveListener(
            listener?.let { CameraMoveCallback(it, 1) }
        )
    }

    override fun removePolyline(listener: MapEventDispatcher?) {
        // Installs the dispatcher as the map-click listener.
        map.setOnMapClickListener(
            listener?.let { MapClickForwarder(it) }
        )
    }

    override fun setOnPolylineClickListener(listener: MapEventDispatcher?) {
        // Installs the dispatcher as the camera-move-canceled listener.
        map.setOnCameraMoveCanceledListener(
            listener?.let {
                CameraMoveCanceledCallback(it, 1)
            }
        )
    }

    override fun setLocationSource(listener: BindingFactory) {
        // Uses the map-loaded callback, unlike setOnMapLoadedCallback, which uses the camera-idle
        // slot.
        setMapLoadedListener(CameraIdleAdapter(listener))
    }

    override fun setMarkerRotation(latLon: LatLon, zoom: Float) {
        // Jumps the camera at once, with no animation and no finish callback.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latLon.latitude, latLon.longitude),
                zoom
            )
        )
    }

    /**
     * Returns the camera's current zoom, not the map's minimum zoom.
     */
    override fun getMinZoomLevel(): Float = map.cameraPosition.zoom

    override fun setElevation(latLon: LatLon, zoom: Float) {
        // Animates with the HMS default duration and reports no completion.
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latLon.latitude, latLon.longitude),
                zoom
            )
        )
    }

    override fun isInVisibleRegion(latLon: LatLon): Boolean {
        // Tests against the bounding box of the visible region. With a tilted or rotated camera, a
        // point in a corner of that box can count as visible while being off-screen.
        return map.projection.visibleRegion.latLngBounds.contains(
            LatLng(latLon.latitude, latLon.longitude)
        )
    }

    override fun stopAnimation() {
        // This only sets a maximum zoom preference of 20; it does not cancel a running camera
        // animation.
        map.setMaxZoomPreference(20f)
    }
}
