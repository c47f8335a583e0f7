package appflow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * End of a flow view's slide-down: takes [child] out of [container] once it is hidden. removeViewAt
 * is used so the container's own removeView, which started the animation, is not run again.
 */
class HideAnimationListener(
    private val container: ViewGroup,
    private val child: View,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val index = container.indexOfChild(child)
        if (index >= 0) {
            container.removeViewAt(index)
        }
    }
}
