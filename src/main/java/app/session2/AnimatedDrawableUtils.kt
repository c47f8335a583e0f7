/*
 * Starts and stops animated vector drawables, covering both the AndroidX compat kind and the
 * platform kind. When start gets a holder, it registers an end callback and also stores that
 * callback in the holder's payload. stop reads the payload back to unregister the same callback,
 * so stop needs the holder that start was given. Drawables of any other type are ignored by both
 * methods.
 */
package app.session2

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import confirmphone.AnimatedIconView

@Suppress("DEPRECATION")
object AnimatedDrawableUtils {
    fun start(drawable: Drawable, value: ValueHolder?) {
        if (drawable is AnimatedVectorDrawableCompat) {
            // With a null holder the drawable starts without a callback, so nothing is posted when
            // it ends.
            if (value != null) {
                val callback = AnimatedDrawableCallbackCompat(value)
                value.payload = callback
                drawable.registerAnimationCallback(callback)
            }
            drawable.start()
        } else if (drawable is AnimatedVectorDrawable) {
            if (value != null) {
                val callback = AnimatedDrawableCallback(value)
                value.payload = callback
                drawable.registerAnimationCallback(callback)
            }
            drawable.start()
        }
    }

    fun stop(drawable: Drawable, icon: AnimatedIconView?) {
        if (drawable is AnimatedVectorDrawableCompat) {
            // as? gives null when the payload is missing or holds the other callback kind. In that
            // case the drawable is only stopped.
            val callback: Animatable2Compat.AnimationCallback? = icon?.payload as? Animatable2Compat.AnimationCallback
            if (callback != null) {
                drawable.unregisterAnimationCallback(callback)
            }
            drawable.stop()
        } else if (drawable is AnimatedVectorDrawable) {
            val callback: Animatable2.AnimationCallback? = icon?.payload as? Animatable2.AnimationCallback
            if (callback != null) {
                drawable.unregisterAnimationCallback(callback)
            }
            drawable.stop()
        }
    }
}
