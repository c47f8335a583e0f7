/*
 * An abstract overlay FrameLayout that pairs an alert panel with an outside view behind it. show()
 * makes the overlay visible and the outside view clickable. onFinishInflate wires taps on the
 * outside view to onOutsideClick. dismiss() slides the panel down and fades the outside view at
 * the same time. When the slide ends, the overlay becomes GONE and the optional callback runs. A
 * back press always dismisses and reports itself handled.
 */
package ua.com.soltetec.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import app.mvi.ViewLifecycleCallbacks

abstract class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ViewLifecycleCallbacks {

    abstract val alertLayout: View
    abstract val outsideView: View

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun show() {
        outsideView.isClickable = true
        visibility = View.VISIBLE
    }

    abstract fun isCancelable(): Boolean

    abstract fun setCancelable(cancelable: Boolean)

    /** Called when the view outside the alert is tapped. */
    abstract fun onOutsideClick()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewTreeObserver.addOnGlobalLayoutListener {
        }
        outsideView.setOnClickListener { onOutsideClick() }
    }

    fun dismiss(postHide: (() -> Unit)?) {
        val alertId = alertLayout.id
        val outsideId = outsideView.id
        // The panel slides twice its own height, so a 400 px panel moves 800 px. A panel that is
        // not laid out has height 0 and does not move, but GONE still waits the 250 ms.
        val hiddenAlertHeight = alertLayout.height.toFloat()
        val alertEndListener = {
            visibility = View.GONE
            postHide?.invoke()
        }

        val slideDown = TranslateAnimation(0f, 0f, 0f, 2f * hiddenAlertHeight).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            // Runs the hide action once the slide-down finishes
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    // GONE and postHide run only after the slide ends, so the 300 ms fade can
                    // still be running when postHide is called.
                    alertEndListener()
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
        findViewById<View>(alertId).startAnimation(slideDown)

        AlphaAnimation(1f, 0f).apply {
            duration = 300
            val v = findViewById<View>(outsideId)
            // Turning clickable off before the fade stops taps during the fade from reaching
            // onOutsideClick again.
            v.isClickable = false
            v.startAnimation(this)
        }
    }

    override fun onCreate() = Unit

    override fun onDestroy() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    /**
     * Returning true tells the caller the back press was consumed.
     */
    override fun onBack(): Boolean {
        dismiss(null)
        return true
    }
}
