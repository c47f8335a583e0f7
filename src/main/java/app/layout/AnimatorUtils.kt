/*
 * Attaches an AnimatorCallbacks listener to a view animator, passing only the optional
 * PinAnimationStep.
 */
package app.layout

import android.view.ViewPropertyAnimator
import animation.AnimatorCallbacks
import app.ui.gps.PinAnimationStep

fun ViewPropertyAnimator.setAnimatorListener(animatorTimestamp: PinAnimationStep? = null) {
    setListener(AnimatorCallbacks(null, animatorTimestamp, null, null))
}
