package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.widgets.TwoStepAnimator

/**
 * Starts the [animator]'s next run when its set ends; a cleared active flag stops the loop.
 */
class AnimatorEndListener(private val animator: TwoStepAnimator, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.startAnimation()
    }
}
