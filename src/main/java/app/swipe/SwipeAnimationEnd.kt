/*
 * Runs when a swipe animation ends: it dismisses if the view moved off its place, then clears the
 * animator's update listener.
 */
package app.swipe

import android.animation.Animator

class SwipeAnimationEnd(private val touchListener: SwipeTouchListener, private val targetTranslation: Float) : (Animator) -> Unit {

	override fun invoke(animation: Animator) {

		// A target of 0 means the view slid back, so nothing is dismissed.
		if(targetTranslation != 0f) {
			touchListener.onDismiss()
		}
		// reset listener
		touchListener.swipeView.animate().setUpdateListener(null)
	}
}
