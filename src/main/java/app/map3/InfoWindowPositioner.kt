/*
 * Keeps an info window frame placed relative to a map coordinate. On construction it registers
 * itself with the frame, so each qualifying layout pass calls reposition. That method converts the
 * coordinate to screen pixels and sets the frame's x and y.
 */
package app.map3

import android.view.View
import app.core.PayloadCodec
import app.map2.LatLon
import app.map.api.MapWrapper

class InfoWindowPositioner(
    val view: InfoWindowFrame,
    private val map: MapWrapper,
    private val latLng: LatLon
) {

    /**
     * Gap in pixels, converted from 44 dp, between the map point and the window.
     */
    private val offset: Float = PayloadCodec.dpToPx(44)

    init {
        view.setOnRenderCompleteListener(StateWrapper(this))
    }

    // Places the window above the map point, pulled back inside the parent near its edges
    fun reposition() {
        // Skipped only for a frame marked VISIBLE that is not actually shown, such as one whose
        // ancestor is hidden.
        if (view.visibility != View.VISIBLE || view.isShown) {
            val parent = view.parent as? View ?: return
            val point = map.toScreenLocation2(latLng)
            val halfWidth = view.width / 2
            var translationX = (point.x - halfWidth).toFloat()
            // By default the window is centred horizontally on the point with its bottom edge
            // offset above it. For example, point (500, 800), a 200x100 view and an offset of 100
            // give x 400 and y 600.
            var translationY = point.y.toFloat() - (view.height + offset)
            if (point.x - halfWidth < 0) {
                translationX = point.x + offset
                if (translationX >= 0) {
                    translationX = 0f
                }
            } else if (point.x + halfWidth > parent.width) {
                translationX = (point.x - (view.width + offset))
                if (translationX < parent.width - view.width) {
                    translationX = (parent.width - view.width).toFloat()
                }
            }
            if (point.y - (view.height + offset) < 0) {
                translationY = point.y + offset
                if (translationY >= 0) {
                    translationY = 0f
                }
            } else if (point.y - offset > parent.height) {
                translationY = point.y - (offset + view.height)
                if (translationY < parent.height - view.height) {
                    translationY = (parent.height - view.height).toFloat()
                }
            }
            view.x = translationX
            view.y = translationY
        }
    }
}
