/*
 * Embeds a platform map view, Google or Huawei depending on helper.provider, and drives it from
 * the lifecycle of the context, which must be a LifecycleOwner. ON_CREATE hands getMapAsync a
 * MapReadyCallback for this view. Until mapWrapper is assigned, padding is retried every 100 ms
 * and a camera target is parked in pendingCameraCenter. Markers live in two insertion-ordered maps
 * keyed by Place: updateMarkers reconciles them with new place lists, and setOnMarkerClick uses
 * them to turn a clicked marker back into its Place. Touch events go to zoom and gesture
 * detectors, and multi-touch sequences are kept from the child map view.
 */
package ua.com.soltetec.components.search.map

import android.animation.LayoutTransition
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import com.ua.soltetec.services.map.components.Marker
import app.map2.IconAnchor
import app.map2.LatLon
import app.map2.VectorIcon
import app.map.ui2.MapZoomGestureListener
import app.ui.gps.MapController
import app.ui.gps.MapReadyCallback
import app.map.ui2.MapListener
import app.map.api.MapWrapper
import app.ui.gps.ZoneOnMapInfo
import animation.keyframes.MarkerOptionsData
import app.services.MobileServices
import touch.GestureListener
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place

class ZonePlacePickerMapView(
    context: Context
) : FrameLayout(context, null, ZERO), LifecycleEventObserver, MapController {

    internal var mapWrapper: MapWrapper? = null
    internal var mapListener: MapListener? = null
    /**
     * Kept as left, top, right, bottom so a delayed setPadding retry reads the latest values
     * instead of the ones it was posted with.
     */
    var padding = listOf(ZERO, ZERO, ZERO, ZERO)
    /**
     * Set by moveCamera when mapWrapper is null; it holds the target and its optional zoom.
     */
    internal var pendingCameraCenter: Pair<LatLon, Float?>? = null
    /**
     * Becomes true at the first event with more than one pointer and stays true until ACTION_UP or
     * ACTION_CANCEL.
     */
    private var multiTouch: Boolean = false
    internal val helper = MobileServices.getLocationSettings(context)
    /**
     * Both marker maps are searched, this one first, when a marker click is mapped back to its
     * Place.
     */
    internal val markers = linkedMapOf<Place, Marker>()
    internal val placeMarkers = linkedMapOf<Place, Marker>()

    /** The zones drawn on the map, by zone id. */
    internal val zoneOverlays = linkedMapOf<Int, ZoneOnMapInfo>()

    private val scaleDetector = ScaleGestureDetector(
        context,
        MapZoomGestureListener(1, this)
    )
    private val gestureDetector = GestureDetector(
        context,
        GestureListener(this)
    )

    init {
        // Attach the platform map view (Google or Huawei)
        val view: FrameLayout = when (helper.provider) {
            // Provider 0 is cast to the Google MapView and any other value to the Huawei one, so a
            // mismatched provider throws ClassCastException here.
            0 -> helper.mapView as MapView
            else -> helper.mapView as com.huawei.hms.maps.MapView
        }

        addView(view)
    }

    /**
     * Super is not called, so the FrameLayout's own padding stays unchanged and the values go to
     * the map only.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = listOf(left, top, right, bottom)

        if (mapWrapper != null) {
            mapWrapper?.setPadding(left, top, right, bottom)
        } else {
            // Map is not ready yet: retry with the latest padding
            postDelayed({
                setPadding(
                    /* left = */ padding[ZERO],
                    /* top = */ padding[1],
                    /* right = */ padding[2],
                    /* bottom = */ padding[3]
                )
            }, 100)
        }
    }

    // Updates icons of markers whose place is still listed, removes the others
    // and adds markers for the places that have none yet.
    internal fun updateMarkers(
        data: LinkedHashMap<Place, Marker>,
        newData: List<Place>,
        latLonSelected: LatLon?,
        drawable: Int
    ) {
        // Matched places are removed from this copy, so whatever remains afterwards needs a new
        // marker.
        val pendingMarkers = newData.toMutableList()

        data.entries.removeAll {
            // Matching is by coordinates, not Place equality: if the map holds place A at (1,2)
            // and the list holds B at (1,2), A's marker is kept under key A and B gets no marker.
            val markerInList = pendingMarkers.firstOrNull { item -> item.latLon == it.key.latLon }

            if (markerInList != null) {
                it.value.setVectorIcon(
                    context = context,
                    resId = if (markerInList.latLon == latLonSelected) {
                        R.drawable.ic_circle_marker_selected
                    } else {
                        drawable
                    }
                )
                // Only the first match is removed, so a second listed place with the same
                // coordinates still gets a marker of its own.
                pendingMarkers.remove(markerInList)
            } else {
                it.value.remove()
            }

            // Returning true drops the entry from data, after its marker was taken off the map
            // above.
            return@removeAll markerInList == null
        }

        pendingMarkers.forEach {
            // With no map, addMarker yields null and the place is not stored, so it is added on a
            // later call.
            mapWrapper?.addMarker(
                MarkerOptionsData()
                    .apply {
                        position = it.latLon

                        icon = VectorIcon(
                            context = context,
                            resId = if (it.latLon == latLonSelected) {
                                R.drawable.ic_circle_marker_selected
                            } else {
                                drawable
                            }
                        )

                        anchor = IconAnchor(0.5f, 0.5f)
                    }
            )?.let { marker ->
                data[it] = marker
            }
        }
    }

    /**
     * Zoom null falls back to minZoomLevel. Without a map, only the target is stored and onFinish
     * is never called.
     */
    internal fun moveCamera(latLon: LatLon, zoom: Float?, onFinish: () -> Unit) {
        mapWrapper?.apply {
            animateMarker(LatLon(latLon.latitude, latLon.longitude), zoom ?: minZoomLevel, 500) { onFinish() }
        } ?: run {
            pendingCameraCenter = latLon to zoom
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Both detectors see every event, including the multi-touch ones withheld from the
        // children.
        scaleDetector.onTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)

        // The flag is sticky: lifting one of two fingers still leaves the gesture consumed until
        // the last pointer goes up.
        if (!multiTouch) {
            multiTouch = ev.pointerCount > 1
        }

        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            multiTouch = false
        }

        // While several pointers are down the event is consumed here
        return if (!multiTouch) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    override fun getCurrentPosition(): LatLon {
        // Reads the camera position twice and returns (0.0, 0.0) when no map is present.
        return LatLon(
            latitude = mapWrapper?.cameraPosition?.toLatLon()?.latitude ?: 0.0,
            longitude = mapWrapper?.cameraPosition?.toLatLon()?.longitude ?: 0.0
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutTransition = LayoutTransition()
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        val lifecycle = (context as LifecycleOwner).lifecycle
        // The observer is removed first so the teardown calls below are not duplicated by
        // lifecycle events.
        lifecycle.removeObserver(this)
        // Bring the map view down from the state it was driven to, so reattaching starts it afresh.
        val state = lifecycle.currentState
        // The checks run from RESUMED down, so the helper gets pause, stop and destroy in the same
        // order as real lifecycle events.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) helper.onPause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) helper.onStop()
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            helper.onDestroy()
            mapWrapper = null
        }
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                helper.onCreate()
                helper.getMapAsync(MapReadyCallback(this, 0))
            }

            Lifecycle.Event.ON_START -> {
                helper.onStart()
            }

            Lifecycle.Event.ON_RESUME -> {
                helper.onResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                helper.onPause()
            }

            Lifecycle.Event.ON_STOP -> {
                helper.onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {
                helper.onDestroy()
                // Nulling the wrapper makes later calls skip the map or fall back to their
                // deferred paths.
                mapWrapper = null
            }

            else -> Unit
        }
    }

    override fun setListener(listener: MapListener) {
        mapListener = listener
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        mapWrapper?.setMyLocationEnabled(enabled)
    }

    override fun setOnMarkerClick(listener: (Any?) -> Any?) {
        // Registered only if the map exists at call time. Returning true marks every click as
        // handled, whether or not a Place matched.
        mapWrapper?.setOnMarkerClickListener { marker ->
            (markers.entries + placeMarkers.entries)
                .firstOrNull { it.value == marker }
                ?.let { listener(it.key) }
            true
        }
    }

    companion object {
        private const val ZERO = 0
    }
}
