package app.ui

import android.app.Activity
import android.view.View
import app.lifecycle.LayoutChangeListener
import app.lifecycle.WeakLayoutListener

/**
 * Keyboard visibility of an activity, told from the layout passes of its content view.
 */
object CoroutineLauncher {

    /** The activity's content frame, which stays while the screens in it come and go (the last leaves before onDestroy ends). */
    @JvmStatic
    fun contentView(activity: Activity): View = activity.findViewById(android.R.id.content)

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
