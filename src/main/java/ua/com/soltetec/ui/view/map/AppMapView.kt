/*
 * Hosts a map view from one of two providers and queues map changes in pending fields: padding,
 * style, marker selection, camera moves, markers, accuracy circles, a route and floating info
 * views. Public calls write the pending state and then call applyPendingChanges, which flushes it
 * in a fixed order. While map is null, applyPendingChanges returns at once, so changes made before
 * the map is ready stay queued. While the view is attached, the host lifecycle drives the map
 * view's lifecycle, and ON_CREATE requests the map through getMapAsync. Provider code 0 selects
 * the Google Maps types and any other value selects the Huawei types.
 */
package ua.com.soltetec.ui.view.map

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animlistener.SelectionAnimationListener
import animlistener.ShowAnimationListener
import app.core.PayloadCodec
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.Circle
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.map.api.MapStyle
import app.map.api.MapWrapper
import mapcallback.CameraCallback
import app.map2.IconAnchor
import app.map2.LatLon
import app.map2.ResourceIcon
import app.map2.VectorIcon
import app.map2.ZoomIcon
import animation.keyframes.MarkerOptionsData
import app.map.CircleWrapper
import app.map.LifecycleHelper
import maproute.MapState
import mapshape.ZoomScale
import app.map3.CancelFinishListener
import app.map3.CircleFadeListener
import app.map3.CircleOptions2
import app.map3.InfoWindowAdapter
import app.map3.InfoWindowFrame
import app.map3.InfoWindowPositioner
import app.map3.MapContainerFactory
import app.map3.MapControls
import app.map3.MapEventDispatcher
import app.map3.MapEventListener
import app.map3.MapSetupFunction
import app.map3.MarkerIconData
import app.map3.MarkerMovementAnimation
import app.map3.MarkerOptions2
import mapui.PaddingEdge
import app.storage2.MapMarkers
import routemarker.MapMarker
import app.services.MobileServices
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import com.google.android.gms.maps.model.Circle as GmsCircle

/**
 * The context must be a LifecycleOwner, because attach and detach cast it to one to register this
 * view as a lifecycle observer.
 */
class AppMapView(context: Context) : FrameLayout(context, null, 0), MapControls, LifecycleEventObserver {
    @JvmField
    val listeners = MapEventDispatcher(this)

    /**
     * Supplies the provider code, the underlying map view and the lifecycle and getMapAsync calls
     * that onStateChanged forwards to.
     */
    @JvmField
    val lifecycleController: LifecycleHelper = MobileServices.getLocationSettings(context)

    /**
     * Null until set outside this class and again after ON_DESTROY; every flush in
     * applyPendingChanges waits for it.
     */
    @JvmField
    var map: MapWrapper? = null
    /**
     * Passed to the next camera animation and dropped if starting that animation throws.
     */
    @JvmField
    var cameraCallback: CameraCallback? = null

    @JvmField
    var pendingCamera: Pair<LatLon, Float>? = null
    @JvmField
    var pendingCameraMove: Pair<Array<LatLon>, Float>? = null
    @JvmField
    var pendingMapStyle: MapStyle? = null
    @JvmField
    var pendingPaddingDuration: Long? = null
    /**
     * Staged padding values; applyPendingChanges applies them to the map only once all four are
     * non-null, then resets them to null.
     */
    @JvmField
    var paddingLeft: Int? = null
    @JvmField
    var paddingTop: Int? = null
    @JvmField
    var paddingRight: Int? = null
    @JvmField
    var paddingBottom: Int? = null

    /**
     * The marker id and whether to pulse it; it is consumed on the next flush even if the id has
     * no marker yet.
     */
    @JvmField
    var pendingSelection: Pair<Int, Boolean>? = null
    @JvmField
    var selectAnimator: ValueAnimator? = null
    /**
     * Read by hideSelectedInfoWindow and showSelectedTitle to find the marker whose info window
     * they touch.
     */
    @JvmField
    var selectedId = 0

    /**
     * Route points, optional start location and optional end location, turned into a MapState on
     * the next flush.
     */
    @JvmField
    var pendingRoute: Triple<List<LatLon>, LatLon?, LatLon?>? = null
    @JvmField
    var currentRoute: MapState? = null

    /**
     * Markers waiting to be drawn, keyed by the caller's marker id; an id reused after drawing
     * replaces the entry in markers.
     */
    @JvmField
    var pendingMarkers = arrayListOf<Pair<Int, MarkerOptions2>>()
    @JvmField
    var pendingAnimations = arrayListOf<Pair<Int, CircleOptions2>>()

    /**
     * Info view factories waiting for both the map and their marker to exist.
     */
    @JvmField
    var pendingViews: HashMap<Int, MapContainerFactory> = hashMapOf()

    /**
     * Offset on which visible map region starts.
     */
    @JvmField
    val paddings = Array(4) { 0 }

    /**
     * Markers already on the map, by id; zoom-scaled markers also keep the last zoom bucket used
     * for their icon.
     */
    @JvmField
    var markers = hashMapOf<Int, MarkerIconData>()
    /**
     * Accuracy circles by marker id; updateMarkerPosition moves them with their marker.
     */
    @JvmField
    val overlays = hashMapOf<Int, CircleWrapper?>()

    /**
     * Created on first animated move, on the current thread's looper, and emptied of callbacks on
     * detach.
     */
    @JvmField
    var handler: Handler? = null
    @JvmField
    val infoWindowAdapter = InfoWindowAdapter(this)

    /**
     * Info frames currently added as children of this view, by marker id.
     */
    @JvmField
    val infoViews = hashMapOf<Int, InfoWindowPositioner>()

    init {
        // Provider 0 casts to the Google Maps MapView, any other code to the Huawei one; both are
        // FrameLayouts.
        val mapView: FrameLayout = when (lifecycleController.provider) {
            0 -> lifecycleController.mapView as MapView
            else -> lifecycleController.mapView as com.huawei.hms.maps.MapView
        }
        // Added first, so info frames added later are drawn above the map.
        addView(mapView)
    }

    fun setMapTheme(style: MapStyle) {
        pendingMapStyle = style
        applyPendingChanges()
    }

    /**
     * If the map throws a SecurityException, the exception is ignored and the my-location button
     * is left as it was.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        try {
            map?.setMyLocationEnabled(enabled)
            // The map's built-in my-location button is hidden each time the layer is toggled.
            lifecycleController.findMyLocationButton()?.visibility = View.GONE
        } catch (e: SecurityException) {
        }
    }

    fun moveCamera(
        location: LatLon,
        zoomLevel: Float,
        scrollListener: CancelFinishListener?,
    ) {
        // A single-element array makes applyPendingChanges use animateMarker rather than
        // animateAlongPath.
        pendingCameraMove = arrayOf(location) to zoomLevel
        this.cameraCallback = CameraCallback(scrollListener, 0)
        applyPendingChanges()
    }

    /**
     * Animates one slot of paddings from its current value to edgeValue, indexed by the edge's
     * ordinal; each frame also calls applyPendingChanges, which flushes whatever else is pending.
     */
    fun animatePaddingEdge(edgeValue: Int, edge: PaddingEdge, duration: Long) {
        val valueAnimator = ValueAnimator.ofInt(paddings[edge.ordinal], edgeValue)
        valueAnimator.addUpdateListener {
            val valueAnimated = it.animatedValue as Int
            paddings[edge.ordinal] = valueAnimated
            applyPendingChanges()
        }
        valueAnimator.addListener(ShowAnimationListener(this, 1))

        valueAnimator.start()
        valueAnimator.duration = duration
    }

    fun selectMarker(markerId: Int, animated: Boolean) {
        pendingSelection = markerId to animated
        applyPendingChanges()
    }

    fun moveMarker(
        markerId: Int,
        to: LatLon,
        rotation: Float,
        duration: Long?,
        delay: Long?,
    ) {
        // Unknown ids are ignored; the marker is moved only if it is already drawn.
        val markerData = markers[markerId] ?: return
        if (handler == null) {
            handler = Handler()
        }
        val marker = markerData.marker!!
        // Only when both duration and delay are given is the move animated; otherwise the marker
        // jumps to the new position and rotation.
        if (duration != null && delay != null) {
            val gestureHelper = MarkerMovementAnimation()
            gestureHelper.positionAnimationRunnable = null
            gestureHelper.latLngFrom = null
            gestureHelper.latLngTo = null
            gestureHelper.rotation = 0.0f
            gestureHelper.rotationFrom = 0.0f
            gestureHelper.startTime = 0
            // The current rotation is normalised to 0..360; for example -90 becomes -90 % 360 =
            // -90, then 270.
            var markerRot: Float = marker.rotation % 360.0f
            if (markerRot < 0.0f) {
                markerRot += 360
            }

            // A signed turn is chosen below; from 270 to 10, rotate is -260, its size becomes
            // 360-260 = 100 and stays positive, so the marker turns +100 to 370, which is 10; from
            // 10 to 200, rotate is 190, giving 170 negated to -170, so 10-170 = -160, which is
            // 200.
            val rotate = rotation - markerRot
            if (abs(rotate) > 180.0f) {
                gestureHelper.rotation = 360.0f - abs(rotate)
            } else {
                gestureHelper.rotation = abs(rotate)
            }

            // clip to shortest direction
            if (180.0f <= rotate && rotate <= 360.0f || -180.0f <= rotate && rotate <= 0.0f) {
                gestureHelper.rotation = gestureHelper.rotation * -1.0f
            }
            gestureHelper.rotationFrom = markerRot
            gestureHelper.latLngFrom = marker.position
            gestureHelper.latLngTo = to
            gestureHelper.startTime = System.currentTimeMillis()
            // MarkerMoveStep gets the start time, from and to values, the marker data and this
            // view, and is posted on handler; onDetachedFromWindow removes it with the handler's
            // other callbacks.
            gestureHelper.positionAnimationRunnable =
                androidx.work.MarkerMoveStep(
                    gestureHelper,
                    duration,
                    delay,
                    markerData,
                    this,
                    2,
                )
            handler?.post(gestureHelper.positionAnimationRunnable!!)
        } else {
            marker.position = to
            marker.rotation = rotation
        }
    }

    fun updateMarkerPosition(markerId: Int, position: LatLon) {
        val marker = markers[markerId]
        if (marker != null) {
            marker.marker?.position = position
        }

        // Any circle overlay for this id follows the marker.
        val zone = overlays[markerId]
        if (zone != null) {
            val circleWrapper = zone as CircleWrapper
            when (circleWrapper.provider) {
                // The circle centre needs the provider's own LatLng type, so provider 0 builds a
                // Google LatLng and any other code a Huawei one.
                0 -> (circleWrapper.circle as GmsCircle).center = LatLng(position.latitude, position.longitude)
                else -> (circleWrapper.circle as Circle).setCenter(
                    com.huawei.hms.maps.model.LatLng(position.latitude, position.longitude)
                )
            }
        }
    }

    fun removeMarker2(markerId: Int, smoothRemove: Boolean) {
        // Drops a queued add for this id too, so a marker removed before the map was ready is
        // never drawn.
        pendingMarkers.removeAll { it.first == markerId }
        overlays[markerId]?.remove2()
        removeInfoView(markerId)
        // Runs before markers.remove below, because it looks the selected marker up in markers.
        hideSelectedInfoWindow()
        val marker = markers[markerId]?.marker

        if (smoothRemove) {
            // ObjectAnimator drives the marker's alpha property from 1 to 0 over 1000 ms;
            // ShowAnimationListener receives the marker and removes nothing here.
            val key = ObjectAnimator.ofFloat(marker, "alpha", 1f, 0f)
            key.addListener(ShowAnimationListener(marker, 2))
            key.duration = 1000.toLong()
            key.start()
        } else {
            marker?.remove()
        }
        // The entry is dropped immediately, so later calls no longer see the marker even while it
        // is still fading.
        markers.remove(markerId)
    }

    fun addInfoView(
        markerId: Int,
        viewAdapter: MapContainerFactory,
    ) {
        // Detaches any frame already shown for this id before queuing the new factory.
        removeInfoView(markerId)
        pendingViews[markerId] = viewAdapter
        applyPendingChanges()
    }

    fun removeInfoView(markerId: Int) {
        pendingViews.remove(markerId)
        // The frame is detached from whatever parent holds it, and the positioner entry is then
        // dropped.
        infoViews[markerId]?.let {
            (it.view.parent as? ViewGroup)?.removeView(it.view)
        }
        infoViews.remove(markerId)
        applyPendingChanges()
    }

    override fun getCameraPosition(): LatLon? {
        // Null while no map is set.
        return map?.cameraPosition?.toLatLon()
    }

    fun hideSelectedInfoWindow() {
        markers[selectedId]?.let {
            val marker = it.marker!!
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow()
            }
        }
    }

    fun addMapListener(listener: MapEventListener) {
        listeners.eventListeners.add(listener)
    }

    fun removeMapListener(listener: MapEventListener) {
        listeners.eventListeners.remove(listener)
    }

    fun showSelectedTitle(title: String) {
        markers[selectedId]?.let {
            val marker = it.marker!!
            marker.setInfoWindowAnchor(0.5f, 0.5f)
            marker.title = title
            marker.showInfoWindow()
        }
    }

    /**
     * Fits the camera to the current route's points plus its start and end locations; one distinct
     * point uses moveToPoint with 17 as the default zoom, because a single point has no bounds.
     */
    fun zoomToBounds() {
        val allPoints = arrayListOf<LatLon>()
        currentRoute?.apply {
            allPoints.addAll(points)
            start?.let { location ->
                allPoints.add(location)
            }
            end?.let { location ->
                allPoints.add(location)
            }
        }

        if (allPoints.size == 1) {
            MapMarkers.moveToPoint(
                this,
                allPoints.first(),
                defaultValue = 17f,
            )
        } else if (allPoints.isNotEmpty() && allPoints.toTypedArray().all { it == allPoints.toTypedArray().first() }) {
            // all points coincide, so there are no bounds to fit
            MapMarkers.moveToPoint(
                this,
                allPoints.first(),
                defaultValue = 17f,
            )
        } else {
            MapMarkers.moveToBounds(this, allPoints)
        }
    }

    /**
     * Called on every intercepted touch and on each drag move, so shown frames call reposition
     * while the map pans.
     */
    fun dismissInfoViews() {
        for (entry in infoViews) {
            entry.value?.reposition()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        (context as LifecycleOwner).lifecycle.removeObserver(this)
        // Replaces the table without removing the markers one by one; map.clear() below wipes them
        // from the map.
        markers = hashMapOf()

        selectAnimator?.cancel()
        selectAnimator = null

        // removeInfoView changes infoViews, so iterate over a copy of the keys
        for (key in infoViews.keys.toList()) {
            removeInfoView(key)
        }

        handler?.removeCallbacksAndMessages(null)
        currentRoute = null
        map?.clear()
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        dismissInfoViews()
        // Returning false lets every touch reach the map view underneath.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            dismissInfoViews()
        }
        return false
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                lifecycleController.onCreate()
                // MapSetupFunction gets this view and is handed to getMapAsync, which is what
                // later provides a map for applyPendingChanges.
                lifecycleController.getMapAsync(MapSetupFunction(this, 0))
            }
            Lifecycle.Event.ON_START -> {
                lifecycleController.onStart()
            }
            Lifecycle.Event.ON_RESUME -> {
                lifecycleController.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                lifecycleController.onPause()
            }
            Lifecycle.Event.ON_STOP -> {
                lifecycleController.onStop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleController.onDestroy()
                // With map null, later calls only queue their changes.
                this.map = null
            }
            else -> {}
        }
    }

    /**
     * Flushes pending state in a fixed order: padding, bottom padding animation, style, selection,
     * camera, markers, circles, route, info views. Markers are drawn before circles and info
     * views, so an info view queued with its marker in the same pass finds it.
     */
    fun applyPendingChanges() {
        val map = this.map ?: return
        // The fields are copied to locals so the null check allows smart casts.
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        if (paddingTop != null && paddingBottom != null &&
            paddingLeft != null && paddingRight != null
        ) {
            map.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

            // paddings are stored as left, top, right, bottom
            paddings[2] = this.paddingRight ?: 0
            paddings[0] = this.paddingLeft ?: 0
            paddings[3] = this.paddingBottom ?: 0
            paddings[1] = this.paddingTop ?: 0

            this.paddingTop = null
            this.paddingBottom = null
            this.paddingLeft = null
            this.paddingRight = null
        }

        // The padding animation starts only when paddingBottom is still set, that is, when the
        // block above did not consume all four values. Both fields are cleared before
        // animatePaddingEdge, so the applyPendingChanges call on each frame does not start the
        // animation again.
        if (pendingPaddingDuration != null) {
            val paddingEdge = this.paddingBottom
            if (paddingEdge != null) {
                val paddingDuration = pendingPaddingDuration!!
                this.pendingPaddingDuration = null
                this.paddingBottom = null
                animatePaddingEdge(
                    paddingEdge,
                    PaddingEdge.BOTTOM,
                    paddingDuration,
                )
            }
        }

        val mapStyle = pendingMapStyle
        if (mapStyle != null) {
            map.initialize(context, mapStyle)
            this.pendingMapStyle = null
        }

        // Any running pulse is cancelled first, even when the new id has no marker or no animation
        // is asked for.
        pendingSelection?.let { (markerId: Int, animate: Boolean) ->
            selectAnimator?.cancel()
            selectAnimator = null
            markers[markerId]?.let { markerData ->
                if (animate) {
                    // Pulses between 0.5 and 1.1 over 700 ms and reverses forever, so one full
                    // cycle lasts 1.4 s until the next selection or detach cancels it.
                    selectAnimator = ValueAnimator.ofFloat(SELECT_ANIMATION_MIN, SELECT_ANIMATION_MAX)
                    selectAnimator?.addUpdateListener(com.airbnb.lottie.MarkerPulseListener(markerData, 9))
                    selectAnimator?.addListener(SelectionAnimationListener(markerData))
                    selectAnimator?.duration = SELECT_ANIMATION_DURATION
                    selectAnimator?.interpolator = AccelerateDecelerateInterpolator()
                    selectAnimator?.repeatMode = ValueAnimator.REVERSE
                    selectAnimator?.repeatCount = ValueAnimator.INFINITE
                    selectAnimator?.start()
                }
            }
            this.pendingSelection = null
        }

        pendingCameraMove?.let { (location: Array<LatLon>, zoom: Float) ->
            try {
                if (location.size == 1) {
                    map.animateMarker(
                        location[0], zoom, 1000, cameraCallback
                    )
                } else {
                    map.animateAlongPath(location, cameraCallback)
                }
                this.pendingCameraMove = null
            } catch (e: Exception) {
                this.pendingCameraMove = null
                this.cameraCallback = null
            }
        }

        for (entry in pendingMarkers) {
            val draw = MarkerOptionsData().apply {
                position = entry.second.latLon
                isDraggable = entry.second.draggable
                rotation = false
            }
            val currentCamPos = map.cameraPosition
            // The current zoom picks the icon size; with no camera position yet, zoom 1.0 is used.
            val zoom = if (currentCamPos != null) {
                when (currentCamPos.provider) {
                    0 -> (currentCamPos.position as CameraPosition).zoom
                    else -> (currentCamPos.position as com.huawei.hms.maps.model.CameraPosition).zoom
                }
            } else {
                1.0f
            }
            val maxZoomLevel = map.maxZoomLevel
            // Only markers with the zoom flag get a zoom bucket, and updateMarkerZoomIcons skips
            // the rest.
            val markerZoom = if (entry.second.zoom) ZoomScale.scale(zoom) else null

            // A vector resource wins over a bitmap; otherwise zoomable markers get a zoom-scaled
            // icon and the rest a plain resource icon.
            if (entry.second.vectorResId != R.drawable.empty) {
                draw.icon = VectorIcon(context, entry.second.vectorResId)
            } else {
                if (entry.second.zoom) {
                    draw.icon = ZoomIcon(context, entry.second.iconResId, zoom, maxZoomLevel)
                } else {
                    draw.icon = ResourceIcon(entry.second.iconResId)
                }
            }

            // The integer anchor pair is converted to floats for IconAnchor.
            entry.second.anchor?.run { draw.anchor = IconAnchor(first.toFloat(), second.toFloat()) }
            val marker = map.addMarker(draw)!!
            markers[entry.first] = MarkerIconData(
                marker = marker,
                iconResId = entry.second.iconResId,
                vectorResId = entry.second.vectorResId,
                markerZoom = markerZoom,
            )
        }

        for (entry in pendingAnimations) {
            val markerId = entry.first
            val data = entry.second
            // shared with the animation listeners, which see a circle created below
            val overlay = Ref.ObjectRef<CircleWrapper?>()
            overlay.element = overlays[markerId]
            val currentOverlay = overlay.element
            // The radius animates from the circle's current radius, or from 0 for a new circle.
            val currentRadius: Double = if (currentOverlay != null) {
                val circleWrapper = currentOverlay as CircleWrapper
                when (circleWrapper.provider) {
                    0 -> (circleWrapper.circle as GmsCircle).radius
                    else -> (circleWrapper.circle as Circle).radius
                }
            } else {
                0.0
            }
            if (overlay.element == null) {
                val map = this.map
                overlay.element = if (map != null) {
                    val options = MarkerOptionsData().apply {
                        position = data.latLon
                        isDraggable = 0.0
                        rotation = PayloadCodec.dpToPx(1)
                        // The circle's fill and border are resolved from theme attributes of the
                        // current context.
                        icon = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_map_circle_fill)
                        anchor = ThemeAttrUtils.resolveThemeData(
                            context,
                            R.attr.otc_map_circle_border
                        )
                    }
                    map.addCircle2(options)
                } else {
                    null
                }
            }
            ValueAnimator.ofFloat(
                currentRadius.toFloat(),
                data.accuracy.toFloat(),
            ).apply {
                addUpdateListener {
                    overlay.element?.setCircleRadius(it.animatedValue as Float)
                }
                addListener(CircleFadeListener(data, this@AppMapView, markerId, overlay))
                duration = 300L
                start()
            }
        }
        // The queues are replaced with new lists after the loops finish.
        pendingMarkers = arrayListOf()
        pendingAnimations = arrayListOf()

        val pendingRoute = this.pendingRoute
        if (pendingRoute != null) {
            val points = pendingRoute.first
            val start = pendingRoute.second
            val end = pendingRoute.third

            val newRoute = MapState()
            newRoute.mapView = this
            newRoute.points = points
            newRoute.start = start
            newRoute.end = end

            if (points.isNotEmpty()) {
                // The route is drawn with the theme's outer and inner path attributes; the start
                // marker pairs the start location with the first point, and the end marker the end
                // location with the last point.
                RouteAnimator.getInstance().animateRoute(
                    newRoute.mapView.map,
                    newRoute.points,
                    ThemeAttrUtils.resolveThemeData(
                        newRoute.mapView.context,
                        R.attr.otc_path_outer
                    ),
                    ThemeAttrUtils.resolveThemeData(newRoute.mapView.context, R.attr.otc_path_inner))
                newRoute.start?.let {
                    newRoute.startMarker = MapMarker(newRoute.mapView, it, newRoute.points.first())
                }
                newRoute.end?.let {
                    newRoute.endMarker = MapMarker(newRoute.mapView, it, newRoute.points.last())
                }
            } else {
                // Empty route points stop the running route animation instead of drawing.
                RouteAnimator.getInstance().stopAnimation()
                newRoute.startMarker?.remove()
                newRoute.endMarker?.remove()
            }

            // zoomToBounds reads this route.
            this.currentRoute = newRoute
            this.pendingRoute = null
        }

        val pendingViews = this.pendingViews
        if (pendingViews.isNotEmpty()) {
            // Entries whose marker is not drawn yet are discarded with the rest of the queue, not
            // kept for a later pass.
            for (entry in pendingViews) {
                markers[entry.key]?.let {
                    val view = entry.value.createContainer(context)
                    val position = it.marker!!.position
                    // The frame is sized from the content view's minimum width and height, and the
                    // positioner anchors it to the marker's position at this moment.
                    val frame = InfoWindowFrame(context, view.minimumWidth, view.minimumHeight)
                    frame.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val positioner = InfoWindowPositioner(frame, map, position)
                    addView(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    infoViews[entry.key] = positioner
                }
            }
            this.pendingViews = hashMapOf()
        }
    }

    /**
     * Only markers whose zoom bucket changes get a new icon; for example, if ZoomScale.scale
     * returns the stored bucket, the icon is left alone.
     */
    fun updateMarkerZoomIcons() {
        for (it in markers.values) {
            if (it?.markerZoom == null) continue
            // The camera is read for each marker; zoom 1.0 stands in when there is no camera
            // position.
            val cpos = map?.cameraPosition
            val zoom = if (cpos != null) {
                when (cpos.provider) {
                    0 -> (cpos.position as CameraPosition).zoom
                    else -> (cpos.position as com.huawei.hms.maps.model.CameraPosition).zoom
                }
            } else {
                1.0f
            }
            val maxZoomLevel = map?.maxZoomLevel
            val markerZoom = ZoomScale.scale(zoom)
            if (it.markerZoom != markerZoom) {
                it.marker?.setZoomIcon(context, it.iconResId, zoom, maxZoomLevel)
                it.markerZoom = markerZoom
            }
        }
    }

    companion object {
        /**
         * Scale range and half-cycle length of the selection pulse.
         */
        private const val SELECT_ANIMATION_MIN = 0.5f
        private const val SELECT_ANIMATION_MAX = 1.1f
        private const val SELECT_ANIMATION_DURATION = 700L
    }
}
