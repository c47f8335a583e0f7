/*
 * Adapts Animator.AnimatorListener to four optional lambdas: each listener event is passed, with
 * its animator, to the matching lambda, and a null lambda makes that event a no-op.
 */
package animation

import android.animation.Animator

class AnimatorCallbacks(

    val onStart: ((Animator) -> Unit)?,
    val onEnd: ((Animator) -> Unit)?,
    val onCancel: ((Animator) -> Unit)?,
    val onRepeat: ((Animator) -> Unit)?,


    ) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancel?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        onRepeat?.invoke(animation)
    }

}
