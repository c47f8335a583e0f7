package app.swipe

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import animation.AnimatorCallbacks

/**
 * Стандартная реализация вертикального свайпа с анимацией
 */
class SwipeTouchListener(

	internal val swipeView: ViewGroup,
	internal val onDismiss: () -> Unit,
	internal val onDrag: (dragged: Float, translationLimit: Int) -> Unit,
	private val canSwipeAway: () -> Boolean,

) : View.OnTouchListener {

	/**
	 * Y of the initial press. Move offsets are measured from it, not from the previous move event.
	 */
	private var lastY: Float = 0f

	/** Флаг - идет ли перенос view */
	private var dragging: Boolean = false

	/** Лимит сдвига */
	internal val translationLimit = swipeView.height / 4

	override fun onTouch(view: View, event: MotionEvent): Boolean {
		when(event.action) {
			MotionEvent.ACTION_DOWN -> {
				// если попали в границы View, начинаем свайп
				val r = Rect()
				swipeView.getHitRect(r)
				if(r.contains(event.x.toInt(), event.y.toInt())) {
					dragging = true
				}
				lastY = event.y
				return true
			}
			MotionEvent.ACTION_MOVE -> {
				if(dragging) {
					// Total offset since the press. For example, a press at 100 and a move to 160
					// gives 60.
					val dragged = event.y - lastY
					swipeView.translationY = dragged
					onDrag(dragged, translationLimit)
				}
				return true
			}
			MotionEvent.ACTION_CANCEL,
			MotionEvent.ACTION_UP -> {
				// если dragging true -- мы сдвигали view, пора ставить его на место или убирать
				if(dragging) {
					dragging = false

					// или остается на месте или уезжает
					val targetTranslation =
						when {
							// Past a quarter of the height in either direction, the view slides a
							// full height off that side. Otherwise it returns to 0.
							swipeView.translationY < -translationLimit -> -view.height.toFloat()
							swipeView.translationY > translationLimit -> view.height.toFloat()
							else -> 0f
						}

					// анимируем вид
					if(targetTranslation != 0f && !canSwipeAway())
						// When swiping away is refused, the view slides back to its place.
						animateSwipeTo(0f)
					else
						animateSwipeTo(targetTranslation)
				}

				// Up and cancel are consumed even when no drag was in progress.
				return true
			}
			else       -> return false
		}
	}

	/**
	 * A 200 ms accelerating slide. SwipeAnimationEnd dismisses only for a non-zero target.
	 */
	fun animateSwipeTo(targetTranslation: Float) {
		swipeView.animate()
			.translationY(targetTranslation)
			.setDuration(200)
			.setInterpolator(AccelerateInterpolator())
			.setUpdateListener(BotFileUploadClickListener(this))
			.setListener(AnimatorCallbacks(null, SwipeAnimationEnd(this, targetTranslation), null, null))
			.start()
	}
}
