package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.lifecycle.LayoutChangeListener
import app.lifecycle.WeakLayoutListener

/**
 * Keyboard visibility of an activity, told from the layout passes of its content view.
 */
object CoroutineLauncher {

    /** The root view of the activity's content. */
    @JvmStatic
    fun contentView(activity: Activity): View =
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

    /**
     * Calls listener with true when the keyboard opens and false when it closes; detach the
     * returned handle to stop.
     */
    @JvmStatic
    fun register(activity: Activity, listener: (Boolean) -> Unit): WeakLayoutListener {
        val layoutListener = LayoutChangeListener(activity, listener)
        contentView(activity).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return WeakLayoutListener(activity, layoutListener)
    }
}
