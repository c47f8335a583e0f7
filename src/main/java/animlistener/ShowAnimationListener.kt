package animlistener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ua.soltetec.services.map.components.Marker

/**
 * End of a map view animation chosen by [kind]: 2 removes the faded-out marker in [target] from the
 * map; 1 (the padding animation) needs nothing at its end.
 */
class ShowAnimationListener(
    private val target: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 2) {
            (target as Marker?)?.remove()
        }
    }
}
