/*
 * A FrameLayout whose touch interception a caller can decide through a lambda. Once a lambda is
 * set, its Boolean result replaces the default decision. Until then, the FrameLayout default
 * applies.
 */
package ua.com.soltetec.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class MyTouchableViewGroup @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, set, defStyle) {

    private var interceptListener: ((MotionEvent) -> Boolean)? = null

    fun setOnInterceptTouchEvent(listener: (MotionEvent) -> Boolean) {
        interceptListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return interceptListener?.invoke(ev) ?: super.onInterceptTouchEvent(ev)
    }
}
