package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.RemoteException
import app.map.api.AnimationFinishCallback
import app.map.api.CameraIdleAdapter
import app.map.api.CameraIdleListener
import app.map.api.CameraMoveStartedListener
import app.map.api.FunctionListenerAdapter
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.map.api.MarkerClickListener
import app.map2.CapType
import app.map2.DotPattern
import app.map2.GapPattern
import app.map2.IconAnchor
import com.ua.soltetec.services.map.model.JointType
import app.map2.LatLon
import app.map2.PatternItem2
import app.map2.PolylineOptions2
import app.map2.ResourceIcon
import app.map2.VectorIcon
import app.map2.ZoomIcon
import app.map3.InfoWindowAdapter
import app.map3.MapEventDispatcher
import app.order.time.BindingFactory
import app.storage2.IconDescriptor
import animation.keyframes.MarkerOptionsData
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType as GmsJointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.VisibleRegion
import com.ua.soltetec.services.map.components.Marker
import java.io.ByteArrayOutputStream
import java.io.IOException
import ua.com.soltetec.client.R

// Several calls go straight to the map delegate's binder interface.
class GoogleMapAdapter(private val gmsMap: t4.c) : MapWrapper {

    /**
     * Each marker option is set only when its source field is non-null, so unset fields keep the
     * MarkerOptions defaults. A field holding a value of another type throws ClassCastException at
     * its cast.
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
                    // Only the three icon kinds are mapped. Any other IconDescriptor throws, so no
                    // marker is added.
                    icon(
                        when (it) {
                            is ResourceIcon -> MarkerIconFactory.fromResource(it.resId)
                            is VectorIcon -> MarkerIconFactory.fromVector(it.color, it.resId)
                            is ZoomIcon -> MarkerIconFactory.fromZoomIcon(it.resId, it.color, it.scale, it.zoom)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                }
            }
        }

        // A null result from the map yields a null Marker rather than an exception.
        return gmsMap.b(options)?.let(::MarkerAdapter)
    }

    /**
     * Each field is cast to the type of the circle property it feeds. A null field leaves that
     * property at its default.
     */
    override fun addCircle(options: MarkerOptionsData): CircleWrapper {
        val options = CircleOptions().apply {
            (options.position as LatLon?)?.let { center(LatLng(it.latitude, it.longitude)) }
            (options.isDraggable as Double?)?.let { radius(it) }
            (options.rotation as Float?)?.let { strokeWidth(it) }
            (options.icon as Int?)?.let { fillColor(it) }
            (options.anchor as Int?)?.let { strokeColor(it) }
        }

        return CircleWrapper(gmsMap.a(options))
    }

    override fun buildPolygon(fillColor: Int, strokeColor: Int, points: List<LatLon>): PolygonAdapter {
        val options = PolygonOptions().apply {
            // Points keep their list order, so the polygon outline follows the order of the input
            // list.
            val points = points.map { LatLng(it.latitude, it.longitude) }
            addAll(points)
            this.fillColor(fillColor)
            this.strokeColor(strokeColor)
        }

        val polygon: v4.g_2
        // The options are written to a parcel and sent over the binder. The reply holds the new
        // delegate's binder, or null.
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            p4.w_2.c(data, options)
            val reply = delegate.M(10, data)
            val binder = reply.readStrongBinder()
            // A null binder still produces a wrapper, around a null delegate, instead of failing
            // here.
            val polygonDelegate: p4.f_2? = if (binder == null) {
                null
            } else {
                // queryLocalInterface returns the object itself when it lives in this process.
                // Otherwise a proxy is built over the remote binder with the same descriptor.
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate")
                if (local is p4.f_2) local
                else p4.d_2(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4)
            }
            // The reply is recycled only after the binder has been read from it. Reading after
            // recycle would use a released parcel.
            reply.recycle()
            polygon = v4.g_2(polygonDelegate)
        } catch (e: RemoteException) {
            // RemoteException is never passed on as is. The throwable built from it is thrown
            // instead, as in every binder call in this class.
            throw h0.a_2(e)
        }

        return PolygonAdapter(polygon)
    }

    override fun addPolyline2(options: PolylineOptions2): PolylineAdapter {
        val options = PolylineOptions().apply {
            // Each line style below is applied only when it is set. Points keep their list order.
            val points = options.points.map { LatLng(it.latitude, it.longitude) }
            addAll(points)
            options.strokeWidth?.let { width(it.toFloat()) }
            options.color?.let { color(it) }
            options.startCap?.let {
                endCap(
                    when (it) {
                        CapType.ROUND -> RoundCap()
                    }
                )
            }
            options.endCap?.let {
                startCap(
                    when (it) {
                        CapType.ROUND -> RoundCap()
                    }
                )
            }
            options.joint?.let {
                jointType(
                    when (it) {
                        JointType.ROUND -> GmsJointType.ROUND
                    }
                )
            }
            // Dots carry no length. Gaps keep the length given in GapPattern.
            options.pattern?.let { items ->
                pattern(
                    items.map<PatternItem2, PatternItem> { item ->
                        when (item) {
                            is DotPattern -> Dot()
                            is GapPattern -> Gap(item.length)
                        }
                    }
                )
            }
        }

        val polyline: v4.h_2
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            p4.w_2.c(data, options)
            val reply = delegate.M(9, data)
            val binder = reply.readStrongBinder()
            // The binder is handled the same way as in buildPolygon: a local object is used
            // directly, otherwise a proxy is built, and null stays null.
            var polylineDelegate: p4.i_2? = null
            if (binder != null) {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                polylineDelegate = if (local is p4.i_2) local
                else p4.g_2(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4)
            }
            reply.recycle()
            polyline = v4.h_2(polylineDelegate)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }

        return PolylineAdapter(polyline)
    }

    override fun setOnMarkerClickListener(listener: MarkerClickListener?) {
        gmsMap.p(listener?.let(::MarkerClickForwarder))
    }

    override fun setOnCameraIdleListener(listener: CameraIdleListener?) {
        gmsMap.i(listener?.let { CameraIdleCallback(it, 0) })
    }

    fun setOnCameraChangeListener(listener: CameraIdleAdapter) {
        gmsMap.n(MapLoadedCallback(listener, 0))
    }

    override fun toScreenLocation2(latLon: LatLon): Point {
        val projection = gmsMap.e()
        val latLng = LatLng(latLon.latitude, latLon.longitude)
        val point: Point
        try {
            // The point is sent to the projection delegate. The result comes back wrapped in a
            // binder and is unwrapped and cast to Point.
            val delegate = projection.b as u4.g_2
            val data = delegate.O()
            p4.w_2.c(data, latLng)
            val reply = delegate.M(2, data)
            val wrapper = a4.b.N(reply.readStrongBinder())
            reply.recycle()
            point = a4.b.O(wrapper) as Point
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
        return point
    }

    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        gmsMap.l(listener?.let { CameraMoveStartedCallback(it, 0) })
    }

    override fun setOnPolylineClickListener(listener: MapEventDispatcher?) {
        gmsMap.j(listener?.let { CameraMoveCanceledCallback(it, 0) })
    }

    override fun setOnCircleClickListener(infoWindowAdapter: InfoWindowAdapter) {
        // The adapter is wrapped twice before it goes into the parcel. No reply is read.
        val holder = MapViewHolder(infoWindowAdapter)
        val delegate = gmsMap.a
        try {
            val wrapper = t4.m_2(holder)
            val data = delegate.O()
            p4.w_2.d(data, wrapper)
            delegate.P(33, data)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setOnMapLoadedCallback(listener: () -> Unit) {
        // The callback is registered through setOnCameraIdleListener, wrapped as a camera-idle
        // listener.
        setOnCameraIdleListener(CameraIdleAdapter(listener))
    }

    override fun animateMarker(
        latLon: LatLon,
        zoom: Float,
        duration: Int,
        callback: AnimationFinishCallback?
    ) {
        val update = va.m_2.o(LatLng(latLon.latitude, latLon.longitude), zoom)
        // The caller chooses the duration here, unlike animateAlongPath, which always uses 1000.
        gmsMap.c(update, duration, callback?.let { IndexedTargetHolder(it, 0) })
    }

    override fun animateAlongPath(
        arrayOfLatLng: Array<LatLon>,
        callback: AnimationFinishCallback?
    ) {
        val builder = v4.e_2()
        // Every point goes into the builder in array order.
        for (latLon in arrayOfLatLng) {
            builder.b(LatLng(latLon.latitude, latLon.longitude))
        }

        val update = va.m_2.n(builder.a(), 0)
        // The duration is fixed at 1000 whatever the number of points.
        gmsMap.c(update, 1000, callback?.let { IndexedTargetHolder(it, 1) })
    }

    override fun setLocationSource(listener: BindingFactory) {
        setOnCameraChangeListener(CameraIdleAdapter(listener))
    }

    override fun setMarkerRotation(latLon: LatLon, rotation: Float) {
        val cameraUpdate = va.m_2.o(LatLng(latLon.latitude, latLon.longitude), rotation)
        gmsMap.g(cameraUpdate)

    }

    override fun animateTo(latLon: LatLon, zoom: Float) {
        // The camera update is written straight to the delegate. No reply is read.
        val update = va.m_2.o(LatLng(latLon.latitude, latLon.longitude), zoom)
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            p4.w_2.d(data, update.b as a4.a_2)
            delegate.P(5, data)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun removeCircle(listener: MapEventDispatcher?) {
        gmsMap.k(listener?.let { CameraMoveCallback(it, 0) })
    }

    override fun removePolyline(listener: MapEventDispatcher?) {
        gmsMap.m(listener?.let(::MarkerClickListenerHolder))
    }

    override fun removeTileOverlay(options: MapEventDispatcher?) {
        gmsMap.o(options?.let(::MapLongClickForwarder))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            // The four ints are read by position on the other side, so the left, top, right,
            // bottom order must not change.
            data.writeInt(left)
            data.writeInt(top)
            data.writeInt(right)
            data.writeInt(bottom)
            delegate.P(39, data)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setOnCameraMoveListener(listener: (Int) -> Unit) {
        setOnCameraMoveStartedListener(FunctionListenerAdapter(listener))
    }

    override fun setOnMarkerClickAction(listener: (Marker) -> Unit) {
        setOnMarkerClickListener(FunctionListenerAdapter(listener))
    }

    override fun clear() {
        try {
            val delegate = gmsMap.a
            delegate.P(14, delegate.O())
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    /**
     * Returns true when latLon lies inside the bounding box of the visible region. With a tilted
     * or rotated camera, points outside the visible area but inside that box also count.
     */
    override fun remove(latLon: LatLon): Boolean {
        val projection = gmsMap.e()
        val region: VisibleRegion
        try {
            val delegate = projection.b as u4.g_2
            val reply = delegate.M(3, delegate.O())
            region = p4.w_2.a(reply, VisibleRegion.CREATOR) as VisibleRegion
            reply.recycle()
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
        return region.latLngBounds.contains(LatLng(latLon.latitude, latLon.longitude))
    }

    override fun onDestroy() {
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            data.writeFloat(10f)
            delegate.P(92, data)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun initialize(context: Context, style: MapStyle) {
        // The when covers every MapStyle value, so adding a style needs a matching resource here.
        val colorResId = when (style) {
            MapStyle.PHOENIX_LIGHT -> R.raw.google_phoenix_mapstyle
            MapStyle.PHOENIX_DARK -> R.raw.google_phoenix_mapstyle_dark
        }

        val inputStream = context.resources.openRawResource(colorResId)
        val style = try {
            val outputStream = ByteArrayOutputStream()
            // The resource is read in 1024-byte chunks until read returns -1. Both streams are
            // closed in finally, even when reading fails.
            val buffer = ByteArray(1024)
            try {
                var bytesRead: Int
                while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                v9.b.n(inputStream)
                v9.b.n(outputStream)
            }
            // Closing a ByteArrayOutputStream has no effect on its contents, so the bytes are
            // still available after the finally block.
            val bytes = outputStream.toByteArray()
            // The bytes are decoded as UTF-8 into the JSON string that MapStyleOptions takes.
            val string = String(bytes, charset("UTF-8"))
            MapStyleOptions(string)
        } catch (e: IOException) {
            // An IOException becomes Resources.NotFoundException carrying the resource id.
            throw Resources.NotFoundException("Failed to read resource $colorResId: $e")
        }

        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            p4.w_2.c(data, style)
            val reply = delegate.M(91, data)
            // The int in the reply is read and ignored, so this method gives no sign of whether
            // the style applied.
            reply.readInt()
            reply.recycle()
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun stopAnimation() {
        try {
            val delegate = gmsMap.a
            val data = delegate.O()
            data.writeFloat(20f)
            delegate.P(93, data)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun getMinZoomLevel(): Float {
        return gmsMap.d().zoom

    }

    override fun getUiSettings(): UiSettingsAdapter {
        return UiSettingsAdapter(gmsMap.f())
    }

    override fun getCameraPosition(): CameraPositionWrapper {
        return CameraPositionWrapper(gmsMap.d())
    }

    override fun setMyLocationEnabled(isEnabled: Boolean) {
        gmsMap.h(isEnabled)
    }

    override fun getMaxZoomLevel(): Float {
        try {
            val delegate = gmsMap.a
            val reply = delegate.M(2, delegate.O())
            // Exactly one float is read. The reply is recycled before the value is returned.
            val maxZoom = reply.readFloat()
            reply.recycle()
            return maxZoom
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }
}
