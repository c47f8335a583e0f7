/*
 * Does the same job as AnimatedDrawableCallback, but for AndroidX Animatable2Compat drawables.
 * When an animation ends, it posts a DrawableInvalidator to the icon's view one second later.
 */
package app.session2

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.drawable.DrawableInvalidator
import confirmphone.AnimatedIconView

class AnimatedDrawableCallbackCompat(val target: ValueHolder) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable) {
    }

    override fun onAnimationEnd(drawable: Drawable) {
        // If target is not an AnimatedIconView, this cast throws ClassCastException.
        val view: AnimatedIconView = target as AnimatedIconView
        view.view.postDelayed(DrawableInvalidator(drawable, 8), 1000)
    }

}
