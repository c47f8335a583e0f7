package animlistener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.map3.MarkerIconData

/**
 * Ends a selected marker's pulse: when the animator stops, the marker is shown fully again.
 */
class SelectionAnimationListener(
    private val markerData: MarkerIconData,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        markerData.marker?.alpha = 1f
    }
}
