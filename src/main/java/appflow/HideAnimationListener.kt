package appflow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import flow.AppFlowView
import ua.com.soltetec.ui.kit.AppFlowContainer

/**
 * End of a flow view's slide-down: takes [child] out of [container] once it is hidden. removeViewAt
 * is used so the container's own removeView, which started the animation, is not run again. The view
 * beneath, or the main content once no flow view is left, fades back in, as adding [child] faded it out, and the
 * view beneath a closed top view is resumed.
 */
class HideAnimationListener(
    private val container: ViewGroup,
    private val child: View,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val index = container.indexOfChild(child)
        if (index >= 0) {
            container.removeViewAt(index)
            val top = container.getChildAt(container.childCount - 1)
            // The view beneath a closed top view is resumed, as the container's removeView resumes it for the others.
            if (index == container.childCount) (top as? AppFlowView)?.onResume()
            (top ?: (container as AppFlowContainer).mainContentView)
                ?.animate()?.alpha(1f)?.setDuration(150)?.start()
        }
    }
}
