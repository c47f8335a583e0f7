package ua.com.soltetec.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout

import app.core.DeviceInfo

import app.ui.listeners.OnActionsListener as BehaviorActionsListener

/**
 * Base view with a behavior state, height and lock flag.
 */
abstract class BehaviorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Current Behavior UI state.
     */
    abstract var behaviorState: Int

    /**
     * Height of the behavior view.
     */
    abstract val behaviorHeight: Int

    /**
     * Whether the behavior view is locked.
     */
    abstract fun getIsLocked(): Boolean

    /**
     * Width of the default display in pixels.
     */
    val pnlWidth: Float

    /**
     * Default margin of 8dp in pixels.
     */
    val defaultMargin: Float = 8 * Resources.getSystem().displayMetrics.density

    /**
     * If DeviceInfo.application is null, or the service is not a WindowManager, the metrics keep their defaults and
     * pnlWidth is 0.
     */
    init {
        val displayMetrics = DisplayMetrics()
        DeviceInfo.application?.getSystemService(Context.WINDOW_SERVICE)?.let {
            (it as? WindowManager)?.defaultDisplay?.getMetrics(displayMetrics)
        }
        // The width is read only once, at construction, so it does not follow later rotation or
        // resizing.
        pnlWidth = displayMetrics.widthPixels.toFloat()
    }

    /**
     * Sets the listener for the behavior view's actions.
     *
     * @param onActionsListener as [BehaviorActionsListener]
     */
    abstract fun setOnActionsListener(onActionsListener: BehaviorActionsListener)
}
