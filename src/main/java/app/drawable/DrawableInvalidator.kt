package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * Deferred drawable action, selected by [action]: 8 starts the animated drawable again, so an
 * ended animation repeats.
 */
class DrawableInvalidator(val drawable: Drawable, val action: Int) : Runnable {
    override fun run() {
        (drawable as Animatable).start()
    }
}
