/*
 * Ends a circle animation by updating the map view's overlay entry for one circle id. A zero
 * accuracy drops the circle, and any other accuracy stores the circle held in the shared
 * reference.
 */
package app.map3

import android.animation.Animator
import kotlin.jvm.internal.Ref
import app.map.CircleWrapper
import ua.com.soltetec.ui.view.map.AppMapView

class CircleFadeListener(
    private val circleOptions: CircleOptions2,
    private val mapView: AppMapView,
    private val circleId: Int,
    private val circleRef: Ref.ObjectRef<CircleWrapper?>
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // The comparison is exact, so only 0.0 removes the circle; 0.0001 keeps it.
        if (circleOptions.accuracy == 0.0) {
            (mapView.overlays[circleId] as CircleWrapper?)?.remove2()
            mapView.overlays.remove(circleId)
        } else {
            mapView.overlays[circleId] = circleRef.element
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
