/*
 * Runs a pin animation as a chain of animator callbacks: each step clears the listener on the
 * shared ViewPropertyAnimator, starts its animation and registers the next step as listener.
 */
package app.ui.gps

import android.animation.Animator
import android.view.ViewPropertyAnimator
import app.layout.setAnimatorListener

/** One step of the pin's bounce animation; steps 1 to 3 hand over to the next step. */
class PinAnimationStep(
    private val target: ViewPropertyAnimator,
    private val step: Int
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        when (step) {
            0 -> {
                // Step 0 hands over to animateSlideDown and registers no listener itself.
                target.setAnimatorListener(null)
                SearchPlaceOnMapComposables.animateSlideDown(target)
            }

            1 -> {
                target.setAnimatorListener(null)
                target
                    .translationY(0f)
                    .setDuration(250L)
                    .start()
                // From step 1, the drop to 0, the squash to 0.95 and the return take 250 + 136 +
                // 136 = 522 ms before step 0 runs.
                target.setAnimatorListener(PinAnimationStep(target, 2))
            }

            2 -> {
                target.setAnimatorListener(null)
                target
                    .scaleY(0.95f)
                    .setDuration(136L)
                    .start()
                target.setAnimatorListener(PinAnimationStep(target, 3))
            }

            else -> {
                // Step 3 and any value outside 0 to 2 land here, and the chain wraps back to step
                // 0.
                target.setAnimatorListener(null)
                target
                    .scaleY(1f)
                    .setDuration(136L)
                    .start()
                target.setAnimatorListener(PinAnimationStep(target, 0))
            }
        }
    }
}
