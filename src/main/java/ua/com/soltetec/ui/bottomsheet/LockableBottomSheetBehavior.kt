/*
 * A single flag gates every touch and nested-scroll entry point of the material bottom-sheet
 * behavior. While the flag is set, each override answers false before the parent class sees the
 * event. While it is clear, the call goes straight to the parent and returns its result.
 */
package ua.com.soltetec.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet behavior that ignores the user's drags and flings while [locked]; the sheet can
 * still be moved from code.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /**
     * This flag is read at each event, so a change takes effect from the next touch or scroll.
     */
    var locked = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onTouchEvent(parent, child, event)

    /**
     * When this returns false, CoordinatorLayout does not accept the nested scroll for this
     * behavior. Later pre-scroll and stop callbacks of that gesture then skip the sheet.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean = !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
}
