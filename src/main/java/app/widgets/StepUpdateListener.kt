package app.widgets

import android.animation.ValueAnimator

/**
 * Hands each animated value of a [TwoStepAnimator] step (0 down, 1 up) to its onUpdate.
 */
class StepUpdateListener(private val animator: TwoStepAnimator, private val step: Int) : ValueAnimator.AnimatorUpdateListener {
    @Suppress("UNCHECKED_CAST")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animator.onUpdate as (Any?) -> Any?).invoke(animation.animatedValue)
    }
}
