/*
 * Runs two float animations one after the other and keeps the AnimatorSet so the owner can cancel
 * it. The active flag gates startAnimation, so callers must set it true before starting and false
 * before cancelling.
 */
package app.widgets

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import anim.AnimatorEndListener
import app.neworder.OverlayViewHandler

class TwoStepAnimator(
    onUpdate: OverlayViewHandler,
    @JvmField val downValues: FloatArray,
    @JvmField val upValues: FloatArray
) {
    @JvmField
    val onUpdate: Function1<*, *> = onUpdate

    @JvmField
    var animatorSet: AnimatorSet? = null

    @JvmField
    var active: Boolean = false

    // Plays the down values, then the up values after a short delay
    fun startAnimation() {
        if (!active) return

        val downAnim = ValueAnimator.ofFloat(*downValues)
        downAnim.duration = 1200
        downAnim.addUpdateListener(StepUpdateListener(this, 0))

        val upAnim = ValueAnimator.ofFloat(*upValues)
        upAnim.duration = 1200
        upAnim.addUpdateListener(StepUpdateListener(this, 1))
        // A start delay on the second animator of playSequentially makes a 300 ms gap, so one run
        // lasts 1200 + 300 + 1200 = 2700 ms.
        upAnim.startDelay = 300

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(downAnim, upAnim)
        animatorSet.addListener(AnimatorEndListener(this, 2))
        this.animatorSet = animatorSet
        animatorSet.start()
    }
}
