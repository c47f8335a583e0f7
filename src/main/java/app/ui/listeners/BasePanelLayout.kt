/*
 * Abstract frame layout base that records the display width and a default margin once at
 * construction, and leaves lock state, behavior state, action listener wiring and behavior height
 * to subclasses.
 */
package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout

import app.core.DeviceInfo
import app.core.PayloadCodec

abstract class BasePanelLayout : FrameLayout {
    private val screenWidth: Float
    val defaultMargin: Float

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Metrics stay zeroed when the window service is unavailable
        val dm = DisplayMetrics()
        (DeviceInfo.application?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay
            ?.getMetrics(dm)
        // Captured once, so pnlWidth keeps returning this construction-time width and does not
        // follow later rotation or display changes.
        screenWidth = dm.widthPixels.toFloat()
        defaultMargin = PayloadCodec.dpToPx(8)
    }

    abstract fun getIsLocked(): Boolean

    val pnlWidth: Float
        get() = screenWidth

    abstract fun getBehaviorState(): Int

    abstract fun setBehaviorState(state: Int)

    abstract fun setOnActionsListener(listener: OnActionsListener)

    abstract fun getBehaviorHeight(): Int
}
