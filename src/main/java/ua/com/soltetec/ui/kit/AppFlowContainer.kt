/*
 * Stacks views on top of a main content view, animating each push and pop and keeping the
 * background scrim, status bar style and soft keyboard in step with whichever view is topmost.
 * addView pauses the old top child, then either slides the new child in or starts it with onCreate
 * and onResume, and reports the new child count to flowListener. removeView does the reverse: it
 * hides the keyboard, updates the scrim for the view underneath, and pauses, destroys and removes
 * the child before resuming the new top. The container follows the host context's lifecycle while
 * it is attached to a window, and on each resume it registers a callback that writes fullScreen.
 * removeView dereferences mainView with !!, so setMainView must be called before the stack can
 * empty.
 */
package ua.com.soltetec.ui.kit

import views.ViewUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import flow.AppFlowView
import appflow.HideAnimationListener
import animlistener.ShowAnimationListener
import com.google.android.material.textfield.TextInputEditText
import app.ui.CoroutineLauncher
import app.lifecycle.WeakLayoutListener
import app.storage2.AppUtils
import ua.com.soltetec.components.MainView
import app.services2.FlowConfig
import app.services2.getAllViews
import app.services2.lastChild

class AppFlowContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), LifecycleObserver {
    /**
     * Set on every ON_RESUME and detached on ON_PAUSE and when the view leaves the window.
     */
    private var flowSubscription : WeakLayoutListener? = null
    /**
     * Written by the resume callback and reset to false on every removeView; while true,
     * setKeyboardVisible(true) does nothing and ON_PAUSE hides the keyboard.
     */
    var fullScreen : Boolean = false

    var mainContentView: View? = null
        private set

    fun setMainContentView(view: View) {
        mainContentView = view
    }

    @Override
    override fun addView(child: View?) {
        if(null == child) {
            return
        }

        // Read before super.addView, so this is the previous top child, or null when the stack is
        // empty.
        val lastChild = this.lastChild
        if (lastChild is AppFlowView) {
            lastChild.onPause()
        }

        var newFragment = (child as? AppFlowView)

        // Plain views and flow-enabled views slide in from the bottom while the current content fades out
        if (null == newFragment || newFragment.isFlowEnabled) {
            // The child starts transparent and one container height down, e.g. with height 1920
            // and top 0 its translationY is 1920, which the later animation to translationY 0
            // turns into a slide up.
            child?.alpha = 0f
            child?.y = height.toFloat()


            if (null != lastChild) {
                lastChild.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .start()
            } else {
                // With no child yet, the base content fades instead.
                mainContentView?.animate()
                    ?.alpha(0f)
                    ?.setDuration(150)
                    ?.start()
            }
        }

        super.addView(child)

        // The listener receives the count including the new child.
        this.flowListener?.invoke(childCount)

        if (null != newFragment) {
            updateForView(newFragment)
        }

        // The 350 ms delay outlasts the 250 ms slide-in.
        postDelayed({ updateKeyboardForView(child) }, 350)

        // Non-drawer flow views are started here but are not animated by this container. Drawer
        // and plain views get the slide-in instead; its end starts a drawer flow view (ShowAnimationListener).
        if(null != newFragment && !newFragment.isDrawerEnabled) {
            newFragment.onCreate()
            newFragment.onResume()
        } else {
            child?.animate()
                ?.alpha(1f)
                ?.translationY(0f)
                ?.setDuration(250)
                ?.setListener(ShowAnimationListener(child, 0))
                ?.start();
        }
    }

    fun updateKeyboardForView(child: View?) {
        // The context must be a LifecycleOwner or this cast throws; unless resumed, the delayed
        // call leaves the keyboard alone.
        if ((context as LifecycleOwner).lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        var hasEditText = false

        // Every descendant is scanned; one focused TextInputEditText shows the keyboard, and a
        // non-ViewGroup child or no focused field hides it.
        if (null != child && child is ViewGroup) {
            child.getAllViews().forEach {
                if (it is TextInputEditText && it.hasFocus()) {
                    hasEditText = true
                }
            }
        }

        setKeyboardVisible(hasEditText)
    }

    fun setKeyboardVisible(visible: Boolean) {
        // Hiding always runs, while showing is skipped in fullScreen mode.
        if (visible) {
            if (!fullScreen) {
                ViewUtils.findActivity(this)?.let { AppUtils.showSoftKeyboard(it) }
            }
        } else {
            ViewUtils.findActivity(this)?.let { AppUtils.hideSoftKeyboard(it) }
        }
    }

    /**
     * Fallback target for updateForView when the last flow child is popped.
     */
    private var mainView : AppFlowView? = null

    fun setMainView(view: AppFlowView) {
        mainView = view
        updateForView(view)
    }

    fun updateForView(view: AppFlowView?) {
        if (null == view) {
            return
        }

        var scrimColor = 0
        // MainView keeps colour 0, a fully transparent background.
        if (view !is MainView) {
            scrimColor = view.getScrimColor(this.context)
        }

        this.setBackgroundColor(scrimColor)


        // The global FlowConfig.fullScreen flag outranks the view; otherwise only a dismissable
        // view sets the light status bar.
        if (FlowConfig.fullScreen) {
            ViewUtils.findActivity(this)?.let { AppUtils.clearLightStatusBar(it) }
        } else if (view.canDismiss()) {
            ViewUtils.findActivity(this)?.let { AppUtils.setLightStatusBar(it) }
        } else {
            ViewUtils.findActivity(this)?.let { AppUtils.clearLightStatusBar(it) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                // A new registration is made on each resume, replacing the one detached on the
                // previous pause.
                this.flowSubscription = CoroutineLauncher.register(ViewUtils.requireActivity(this)) { visible: Boolean ->
                    fullScreen = visible
                }

                val last = this.lastChild
                if (last is AppFlowView) {
                    last.onResume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {

                flowSubscription?.detach()

                val last = this.lastChild
                if (last is AppFlowView) {
                    last.onPause()
                }

                // The keyboard is hidden on pause only in fullScreen mode.
                if (fullScreen) {
                    ViewUtils.findActivity(this)?.let { AppUtils.hideSoftKeyboard(it) }
                }
            }
            else -> {}
        }
    }

    override fun onAttachedToWindow() {
        // The observer is tied to window attachment, so lifecycle events reach the container only
        // while it is attached.
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        flowSubscription?.detach()
        super.onDetachedFromWindow()
    }

    override fun removeView(child: View?) {
        if(null == child) {
            return
        }
        // This runs for every removal, including the animated ones below.
        setKeyboardVisible(false)
        fullScreen = false

        // Plain and drawer views only get the slide-down animation here, and the method returns,
        // so none of the lifecycle calls, super.removeView or flowListener below run for them.
        if (child !is AppFlowView || child.isDrawerEnabled) {
            // Reset so the slide starts from the resting position.
            child.translationY  = 0f
            child.animate()
                .translationY(height.toFloat())
                .alpha(0f)
                .setDuration(250)
                .setListener(HideAnimationListener(this, child))
                .start();
            return
        }

        // The count still includes the child, e.g. with 3 children index 1 is the view beneath the
        // top one.
        if (childCount == 1) {
            updateForView(mainView!!)
        } else if (childCount > 1) {
            val parentFragment = getChildAt(childCount - 2)
            if (null != parentFragment && parentFragment is AppFlowView) {
                updateForView(parentFragment)
            }
        }

        // The child is paused and destroyed before it leaves the hierarchy.
        child.onPause()
        child.onDestroy()
        super.removeView(child)

        flowListener?.invoke(childCount)
        val lastChild = this.lastChild
        if (null != lastChild) {
            if (lastChild is AppFlowView) {
                lastChild.onResume()
            }

            // A nested container on top has its keyboard state recomputed from its focused fields;
            // any other top view hides it.
            if (lastChild is AppFlowContainer) {
                updateKeyboardForView(lastChild)
            } else {
                setKeyboardVisible(false)
            }
        }

        // This runs after removal, so an empty stack falls back to mainView.
        if(childCount == 0) {
            updateForView(mainView!!)
        } else {
            // A nested container or plain view on top gets no update, as addView gives it none.
            val latView = this.lastChild as? AppFlowView
            updateForView(latView)
        }
    }

    /**
     * Called with childCount after each add and after each non-animated removal.
     */
    private var flowListener: ((Int) -> Unit)? = null
    fun setOnFlowListener(listener: (Int) -> Unit) {
        this.flowListener = listener
    }
}
