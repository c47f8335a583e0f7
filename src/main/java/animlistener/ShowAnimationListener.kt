package animlistener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ua.soltetec.services.map.components.Marker
import flow.AppFlowView

/**
 * End of an animation chosen by [kind]: 0 starts the flow view in [target] once it has slid in, as the
 * flow container starts the others when it adds them; 2 removes the faded-out marker in [target] from
 * the map; 1 (the padding animation) needs nothing at its end.
 */
class ShowAnimationListener(
    private val target: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            (target as? AppFlowView)?.run { onCreate(); onResume() }
        }
        if (kind == 2) {
            (target as Marker?)?.remove()
        }
    }
}
