/*
 * Listens for the end of a platform animated drawable run. One second after the run ends, it posts
 * a DrawableInvalidator for that drawable to the icon's view.
 */
package app.session2

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import app.drawable.DrawableInvalidator
import confirmphone.AnimatedIconView

class AnimatedDrawableCallback(val target: ValueHolder) :
    Animatable2.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable) {
    }

    override fun onAnimationEnd(drawable: Drawable) {
        // If target is not an AnimatedIconView, this cast throws ClassCastException.
        val view: AnimatedIconView = target as AnimatedIconView
        view.view.postDelayed(DrawableInvalidator(drawable, 8), 1000)
    }

}
