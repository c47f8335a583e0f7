package app.swipe

import android.animation.ValueAnimator

/**
 * Hands each frame of the swipe animation to the listener's drag callback, with the view's current
 * translation and the listener's limit.
 */
class BotFileUploadClickListener(private val touchListener: SwipeTouchListener) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		touchListener.onDrag(touchListener.swipeView.translationY, touchListener.translationLimit)
	}
}
