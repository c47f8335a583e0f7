/*
 * Applies each frame's float value from a ValueAnimator as the rotation of the row's iconTwo view,
 * turning the arrow between 0 and 180 degrees.
 */
package app.tariffs

import android.animation.ValueAnimator

// status is 0 while expanding and 1 while collapsing
class ArrowRotationListener(
    private val holder: TariffViewHolder,
    private val status: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (status) {
            // The cast needs a float animator, as built by ofFloat in the header click listener.
            0 -> holder.binding.iconTwo.rotation = animation.animatedValue as Float
            else -> holder.binding.iconTwo.rotation = animation.animatedValue as Float
        }
    }
}
