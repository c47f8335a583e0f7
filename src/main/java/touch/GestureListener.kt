package touch

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.gms.maps.model.CameraPosition
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView

/**
 * Double tap on the place picker's map zooms in one step around the map's centre, as the map's own
 * gestures are held back while a marker sits in the middle.
 */
class GestureListener(private val view: ZonePlacePickerMapView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val wrapper = view.mapWrapper ?: return false
        val camera = wrapper.cameraPosition ?: return false
        val zoom = when (camera.provider) {
            0 -> (camera.position as CameraPosition).zoom
            else -> (camera.position as com.huawei.hms.maps.model.CameraPosition).zoom
        }
        wrapper.setMarkerRotation(view.currentPosition, (zoom + 1f).coerceAtMost(wrapper.maxZoomLevel))
        return true
    }
}
