/*
 * Mirrors flow lifecycle callbacks into Compose state: onCreate, onPause, onResume and onDestroy
 * each store the matching LifecycleEvent, so composables reading viewState recompose on every
 * transition. Defaults report no back handling, a top inset equal to the status bar height, and
 * drawer and dismissal enabled; isFlowEnabled and onDestroy are final.
 */
package app.compose.alert

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import flow.AppFlowView
import display.StatusBarUtils

@Suppress("LeakingThis")
abstract class LifecycleComposeView(context: Context) : AbstractComposeView(context), AppFlowView {

    /**
     * Starts at OnCreate before any callback runs.
     */
    private val viewStateHolder = mutableStateOf(LifecycleEvent.OnCreate)
    var viewState: LifecycleEvent
        get() = viewStateHolder.value
        private set(value) {
            viewStateHolder.value = value
        }

    final override fun isFlowEnabled(): Boolean = true

    override fun onCreate() {
        viewState = LifecycleEvent.OnCreate
    }

    override fun onPause() {
        viewState = LifecycleEvent.OnPause
    }

    override fun onResume() {
        viewState = LifecycleEvent.OnResume
    }

    final override fun onDestroy() {
        viewState = LifecycleEvent.OnDestroy
    }

    override fun onBack() = false

    override fun topInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    override fun isDrawerEnabled() = true

    override fun canDismiss() = true
}
