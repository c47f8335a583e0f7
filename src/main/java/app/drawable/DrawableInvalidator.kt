package app.drawable

import android.graphics.drawable.Animatable
import android.view.View
import app.driverlocation.DriverLocationTracker

/**
 * Deferred action on [target], selected by [action]: 8 starts the animated drawable again, so an
 * ended animation repeats; 11 runs a driver location tracker's next animation step; 15
 * invalidates the view, so it redraws after its layout changed.
 */
class DrawableInvalidator(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            11 -> (target as DriverLocationTracker).tick()
            15 -> (target as View).invalidate()
            else -> (target as Animatable).start()
        }
    }
}
