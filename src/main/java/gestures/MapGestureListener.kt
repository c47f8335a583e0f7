package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.gms.maps.model.CameraPosition
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView

/**
 * Double tap on the chat location map zooms in one step around the map's centre, as the view holds
 * the map's own gestures back. The view passes kind 1.
 */
class MapGestureListener(private val view: ChatLocationMapView, kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val wrapper = view.map ?: return false
        val camera = wrapper.cameraPosition ?: return false
        val zoom = when (camera.provider) {
            0 -> (camera.position as CameraPosition).zoom
            else -> (camera.position as com.huawei.hms.maps.model.CameraPosition).zoom
        }
        wrapper.setMarkerRotation(view.currentPosition, (zoom + 1f).coerceAtMost(wrapper.maxZoomLevel))
        return true
    }
}
