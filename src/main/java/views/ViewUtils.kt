package views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Helpers that find what a view is hosted in and run work on it later.
 */
object ViewUtils {
    /**
     * The activity the view's context wraps, or null when it is not in one.
     */
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(view: View): Activity? = findActivity(view)

    @JvmStatic
    fun requireActivity(view: View): Activity =
        findActivity(view) ?: throw IllegalStateException("View $view is not attached to an activity")

    @JvmStatic
    fun getViewContext(view: View): Context = view.context

    @JvmStatic
    fun contextOf(view: View): Context = view.context

    /**
     * The view's lifecycle owner, or its activity when no owner is set on the view tree.
     */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner =
        view.findViewTreeLifecycleOwner() ?: requireActivity(view) as LifecycleOwner

    /**
     * Runs [action] on the view's thread after [delayMillis].
     */
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }

    /**
     * Runs [action] with the view once it is laid out (at once when it already is).
     */
    @JvmStatic
    fun addListener(view: View, action: (View) -> Unit) {
        view.doOnLayout(action)
    }
}

/** The activity this view is hosted in, or null; see [ViewUtils.findActivity]. */
fun View.findActivity(): Activity? = ViewUtils.findActivity(this)

/** The activity this view is hosted in, or null. */
val View.activity: Activity?
    get() = ViewUtils.findActivity(this)

/** The activity this view is hosted in; throws when there is none. */
fun View.requireActivity(): Activity = ViewUtils.requireActivity(this)
