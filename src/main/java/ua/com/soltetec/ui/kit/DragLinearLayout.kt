package ua.com.soltetec.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

/**
 * Vertical layout whose draggable children follow the finger once startDrag is called; a child
 * dropped over another draggable child reports the swap to the OnViewSwapListener.
 */
class DragLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told when a dragged child is dropped over another draggable child. */
    fun interface OnViewSwapListener {
        fun onSwap(firstView: View, firstPosition: Int, secondView: View, secondPosition: Int)
    }

    /** Called when a drag ends, after any swap has been reported. */
    var dragStateListener: (() -> Unit)? = null

    private var swapListener: OnViewSwapListener? = null
    private val draggableViews = HashMap<View, View>()
    private var lockDetectingDrag = false
    private var draggedView: View? = null
    private var lastY = 0f

    init {
        orientation = VERTICAL
    }

    fun setOnViewSwapListener(listener: OnViewSwapListener?) {
        swapListener = listener
    }

    /** Lets [child] be dragged; [handle] is the view whose long press starts it. */
    fun setViewDraggable(child: View, handle: View) {
        draggableViews[child] = handle
    }

    /** While locked, startDrag is ignored. */
    fun setLockDetectingDrag(lock: Boolean) {
        lockDetectingDrag = lock
    }

    /** Starts dragging [child] with the touch in progress. */
    fun startDrag(child: View) {
        if (lockDetectingDrag || child !in draggableViews) return
        draggedView = child
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (draggedView == null) lastY = ev.y
        return draggedView != null || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = draggedView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The child stays inside the layout's bounds.
                view.translationY = (view.translationY + event.y - lastY)
                    .coerceIn(-view.top.toFloat(), (height - view.bottom).toFloat())
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val center = view.top + view.translationY + view.height / 2f
                val target = draggableViews.keys.firstOrNull {
                    it !== view && it.parent === this && center > it.top && center < it.bottom
                }
                view.translationY = 0f
                draggedView = null
                if (target != null) {
                    swapListener?.onSwap(view, indexOfChild(view), target, indexOfChild(target))
                }
                dragStateListener?.invoke()
            }
        }
        return true
    }
}
