// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): a row whose main view slides aside to show the view behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the view behind (index 0, at the right edge) and the main view (index 1),
 * which is dragged to the left to reveal the one behind.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    /** Told when the layout comes to rest open or closed. */
    public interface SwipeListener {
        default void onClosed(SwipeRevealLayout view) {
        }

        default void onOpened(SwipeRevealLayout view) {
        }
    }

    /** The current state, one of the STATE_ constants. */
    public int m = STATE_CLOSE;

    private boolean lockDrag;
    private SwipeListener swipeListener;
    private final ViewDragHelper dragHelper;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its drag edge and mode from these attributes, this stub
     * passes them only to ViewGroup, so the main view always slides left to reveal a view at the
     * right edge.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (getChildCount() > 1) {
            View behind = getChildAt(0);
            behind.layout(right - behind.getMeasuredWidth(), top, right, top + behind.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null) {
            int offset = m == STATE_OPEN ? -revealWidth() : 0;
            main.layout(left + offset, top, right + offset, top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    /** Slides the main view back over the view behind it. */
    public void close(boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation && isLaidOut()) {
            m = STATE_CLOSING;
            dragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop());
            postInvalidateOnAnimation();
        } else {
            dragHelper.abort();
            settled(STATE_CLOSE);
            requestLayout();
        }
    }

    /** Slides the main view aside to show the view behind it. */
    public void open(boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation && isLaidOut()) {
            m = STATE_OPENING;
            dragHelper.smoothSlideViewTo(main, getPaddingLeft() - revealWidth(), main.getTop());
            postInvalidateOnAnimation();
        } else {
            dragHelper.abort();
            settled(STATE_OPEN);
            requestLayout();
        }
    }

    /** Same as {@link #close(boolean)}. */
    public void e(boolean animation) {
        close(animation);
    }

    /** While locked the main view cannot be dragged. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    private void settled(int state) {
        boolean changed = m != state;
        m = state;
        if (changed && swipeListener != null) {
            if (state == STATE_OPEN) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && child == mainView() && revealWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(getPaddingLeft() - revealWidth(), Math.min(left, getPaddingLeft()));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            m = STATE_DRAGGING;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int openLeft = getPaddingLeft() - revealWidth();
            // Here any leftward velocity opens and any rightward one closes, with position
            // deciding only at zero; the library first compares the velocity with its minimum
            // fling velocity.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < getPaddingLeft() - revealWidth() / 2);
            m = open ? STATE_OPENING : STATE_CLOSING;
            dragHelper.settleCapturedViewAt(open ? openLeft : getPaddingLeft(), releasedChild.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View main = mainView();
            if (state == ViewDragHelper.STATE_IDLE && main != null) {
                settled(main.getLeft() < getPaddingLeft() ? STATE_OPEN : STATE_CLOSE);
            }
        }
    }
}
