package com.airbnb.lottie

import android.animation.ValueAnimator
import app.map3.MarkerIconData

/**
 * A map animation step chosen by [kind]; 9 sets the alpha of the selected marker in [first] to the
 * animated value, so that it pulses.
 */
class MarkerPulseListener(private val first: Any?, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (first as MarkerIconData).marker?.alpha = animation.animatedValue as Float
    }
}
