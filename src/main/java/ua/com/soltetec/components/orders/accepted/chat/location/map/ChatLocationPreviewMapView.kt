/*
 * Shows a map preview that ignores touch, with the same lifecycle relay, pin retry and padding
 * retry as the interactive chat map. `mapHolder` is lateinit and must be assigned before the view
 * is attached. Adding the observer replays ON_CREATE, which calls `mapHolder.onCreate` and
 * `getMapAsync`. `map` is null until something assigns it, and `onDestroy` or detaching sets it
 * back to null.
 */
package ua.com.soltetec.components.orders.accepted.chat.location.map

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.trips.ui.DispatchLambda
import app.map.ui2.ChatLocationPreviewTask
import app.services2.FlowConfig
import app.map2.LatLon
import app.map2.VectorIcon
import app.map.api.MapWrapper
import app.map.LifecycleHelper
import animation.keyframes.MarkerOptionsData
import ua.com.soltetec.client.R

class ChatLocationPreviewMapView : FrameLayout, LifecycleEventObserver {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    lateinit var mapHolder: LifecycleHelper

    var pendingCamera: Pair<LatLon, Float?>? = null
    var pendingLatLon: LatLon? = null

    var map: MapWrapper? = null
    /**
     * Lateinit, but `setPadding` writes it before the retry reads it, so the retry always finds a
     * value.
     */
    lateinit var padding: List<Int>

    fun showPin(latLon: LatLon) {
        val options = MarkerOptionsData().apply {
            position = latLon
            // The pin drawable follows `FlowConfig.isDarkTheme` as read at the time `showPin`
            // runs.
            val iconRes = if (FlowConfig.isDarkTheme) R.drawable.ic_chat_map_pin_dark else R.drawable.ic_chat_map_pin_light
            icon = VectorIcon(context, iconRes)
        }
        // With no map, or a null marker, the point is saved in `pendingLatLon` and
        // `ChatLocationPreviewTask` is posted after 100 ms.
        if (map?.addMarker(options) == null) {
            pendingLatLon = latLon
            postDelayed(ChatLocationPreviewTask(this, 1), 100)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false without calling super means neither this view nor the map inside it gets
        // any touch event; the gesture goes back to the parent.
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutTransition = LayoutTransition()
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        val lifecycle = (context as LifecycleOwner).lifecycle
        // The state is read before the observer is removed, and the holder is stepped down from it
        // in reverse order: pause, then stop, then destroy. This leaves a later attach to replay
        // creation from scratch.
        val state = lifecycle.currentState
        lifecycle.removeObserver(this)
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
                // The map is requested each time ON_CREATE reaches this observer, which happens on
                // every attach.
                mapHolder.getMapAsync(DispatchLambda(this, 13))
            }
            Lifecycle.Event.ON_START -> mapHolder.onStart()
            Lifecycle.Event.ON_RESUME -> mapHolder.onResume()
            Lifecycle.Event.ON_PAUSE -> mapHolder.onPause()
            Lifecycle.Event.ON_STOP -> mapHolder.onStop()
            Lifecycle.Event.ON_DESTROY -> {
                mapHolder.onDestroy()
                map = null
            }
            else -> {}
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = listOf(left, top, right, bottom)
        // Retries every 100 ms for as long as `map` is null.
        map?.setPadding(left, top, right, bottom) ?: run {
            postDelayed({ setPadding(padding[0], padding[1], padding[2], padding[3]) }, 100)
        }
    }
}
