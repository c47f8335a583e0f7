/*
 * Hosts a provider-specific map view and relays the host's lifecycle events into `mapHolder`. It
 * also holds back map calls until `map` is set. `map` starts null, and `onDestroy` or detaching
 * sets it back to null. While it is null, `showPin` and `setPadding` re-post themselves every 100
 * ms, and `moveCamera` stores its arguments in `pendingCamera`. The view observes the host's
 * lifecycle between attach and detach, and requests the map asynchronously on ON_CREATE. Touch
 * events pass through zoom and gesture detectors first, and multi-finger gestures are kept from
 * the child map view.
 */
package ua.com.soltetec.components.orders.accepted.chat.location.map

import android.animation.LayoutTransition
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.map.ui2.ChatLocationMapTask
import app.map.ui2.ChatLocationMapView2
import app.map.ui2.MapInitAction
import app.map.ui2.MapListener
import app.map.ui2.MapZoomGestureListener
import com.google.android.gms.maps.MapView
import app.map2.LatLon
import app.map2.VectorIcon
import gestures.MapGestureListener
import app.map.api.MapWrapper
import animation.keyframes.MarkerOptionsData
import app.services.MobileServices
import ua.com.soltetec.client.R

class ChatLocationMapView(context: Context) : FrameLayout(context, null, 0), LifecycleEventObserver,
    ChatLocationMapView2 {

    companion object {
        private const val ZERO = 0
    }

    val mapHolder = MobileServices.getLocationSettings(context)
    /**
     * Latch set by the first event of a gesture with more than one pointer and cleared only on UP
     * or CANCEL.
     */
    private var multiTouch: Boolean = false
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, MapZoomGestureListener(0, this))
    private val gestureDetector: GestureDetector = GestureDetector(context, MapGestureListener(this, 1))

    /**
     * Point and optional zoom saved by `moveCamera` while no map exists; nothing in this class
     * reads it back.
     */
    var pendingCamera: Pair<LatLon, Float?>? = null
    var pendingLatLon: LatLon? = null

    var map: MapWrapper? = null
    @JvmField
    var listener: MapListener? = null
    /**
     * Last padding requested, stored so a retry posted by `setPadding` sends the newest values.
     */
    var padding: List<Int> = listOf(ZERO, ZERO, ZERO, ZERO)

    init {
        // Provider 0 casts the holder's view to the Google Maps `MapView`, and every other value
        // casts it to the Huawei one, so a mismatched provider fails here with ClassCastException.
        val param = when (mapHolder.provider) {
            0 -> mapHolder.mapView as MapView
            else -> mapHolder.mapView as com.huawei.hms.maps.MapView
        }
        addView(param)
    }

    fun showPin(latLon: LatLon) {
        val options = MarkerOptionsData().apply {
            position = latLon
            icon = VectorIcon(context, R.drawable.ic_pin_selected)
        }
        // True when there is no map or `addMarker` returns null; the point is kept and
        // `ChatLocationMapTask` is posted 100 ms later.
        if (map?.addMarker(options) == null) {
            pendingLatLon = latLon
            postDelayed(ChatLocationMapTask(this, 1), 100)
        }
    }

    fun moveCamera(point: LatLon, zoom: Float?) {
        map?.run {
            val latLon = LatLon(point.latitude, point.longitude)
            // A null zoom falls back to the map's minimum zoom level; the move animates over 500
            // ms.
            animateMarker(latLon, zoom ?: getMinZoomLevel(), 500, null)
        } ?: run {
            pendingCamera = Pair(point, zoom)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        // Example: two fingers down gives pointerCount 2 and sets the latch. When one finger
        // lifts, the count is 1, but the latch stays set until ACTION_UP.
        if (!multiTouch) {
            multiTouch = ev.pointerCount > 1
        }
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            multiTouch = false
        }
        // During a multi-touch gesture the event is consumed here, so the child map never sees it;
        // the detectors above have already received it.
        return if (!multiTouch) super.dispatchTouchEvent(ev) else true
    }

    override fun getCameraPosition(): LatLon? = map?.getCameraPosition()?.toLatLon()
    /**
     * Falls back to 0.0 for each coordinate when there is no map or no camera position.
     */
    override fun getCurrentPosition(): LatLon {
        return LatLon(
            map?.getCameraPosition()?.toLatLon()?.latitude ?: 0.0,
            map?.getCameraPosition()?.toLatLon()?.longitude ?: 0.0
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutTransition = LayoutTransition()
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        // The context must be a LifecycleOwner; any other context throws ClassCastException here
        // and in `onAttachedToWindow`.
        val lifecycle = (context as LifecycleOwner).lifecycle
        lifecycle.removeObserver(this)
        // Bring the map view down from the state it was driven to, so reattaching starts it afresh.
        val state = lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) mapHolder.onPause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) mapHolder.onStop()
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            mapHolder.onDestroy()
            map = null
        }
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                mapHolder.onCreate()
                // Adding the observer on attach replays the lifecycle events up to the current
                // state. So a view attached while the host is RESUMED still gets create, start and
                // resume, in that order, and the map is requested once per attach.
                mapHolder.getMapAsync(MapInitAction(this, 0))
            }
            Lifecycle.Event.ON_START -> mapHolder.onStart()
            Lifecycle.Event.ON_RESUME -> mapHolder.onResume()
            Lifecycle.Event.ON_PAUSE -> mapHolder.onPause()
            Lifecycle.Event.ON_STOP -> mapHolder.onStop()
            Lifecycle.Event.ON_DESTROY -> {
                mapHolder.onDestroy()
                // Clearing `map` sends later `showPin` and `setPadding` calls down their retry
                // paths.
                map = null
            }
            else -> {}
        }
    }

    override fun setListener(listener: MapListener) {
        this.listener = listener
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map?.setMyLocationEnabled(enabled)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = listOf(left, top, right, bottom)
        // While `map` is null this re-posts itself every 100 ms with no limit, reading `padding`
        // at run time.
        map?.setPadding(left, top, right, bottom) ?: run {
            postDelayed({ setPadding(padding[0], padding[1], padding[2], padding[3]) }, 100)
        }
    }
}
