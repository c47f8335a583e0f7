/*
 * Sizes an info window frame to its content once both its parent and the frame itself have been
 * laid out, then asks a registered listener to reposition it. The frame starts invisible and
 * listens to global layout callbacks. Each qualifying pass widens the frame, counts the pass and
 * notifies the listener.
 */
package app.map3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.drawable.DrawableInvalidator

class InfoWindowFrame(
    context: Context,
    val minWidth: Int,
    val minHeight: Int
) : FrameLayout(context), ViewTreeObserver.OnGlobalLayoutListener {

    private var layoutPasses = INITIAL_STATE

    /**
     * InfoWindowPositioner sets this to a StateWrapper around itself, and the cast below relies on
     * that type.
     */
    private var renderCompleteListener: MapEventTag? = null

    init {
        visibility = INVISIBLE
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // A view with no parent View returns here, so even the delayed invalidation at the end is
        // not posted.
        val parentView = parent as? View ?: return
        if (parentView.width > 0
            && parentView.height > 0
            && width >= minWidth
            && height >= minHeight
        ) {
            // The third sized layout pass is the last one listened to
            if (layoutPasses == 2) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val desiredWidth: Int = maxOf(
                measuredWidth,
                width,
            )
            val layoutParams = layoutParams as LayoutParams
            // Width is the larger of the content width and the current width, capped at 90% of the
            // parent. For example, a 1000 px parent with 950 px of content gives 900 px.
            layoutParams.width = minOf(
                desiredWidth,
                (parentView.width * 0.9).toInt()
            )
            layoutParams.height = height
            setLayoutParams(layoutParams)

            layoutPasses++

            renderCompleteListener?.let { listener ->
                (listener as StateWrapper).state.reposition()
            }
        }
        // Posted after every callback with a 50 ms delay, whether or not the size checks passed.
        postDelayed(DrawableInvalidator(this, 15), 50)
    }

    fun setOnRenderCompleteListener(attachListener: MapEventTag) {
        renderCompleteListener = attachListener
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
