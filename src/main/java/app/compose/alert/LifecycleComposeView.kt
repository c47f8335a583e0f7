package app.compose.alert

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.alert.LifecycleEvent
import app.neworder.AppFlowView
import app.compose.state.StatusBarUtils

@Suppress("LeakingThis")
abstract class LifecycleComposeView(context: Context) : AbstractComposeView(context), AppFlowView {

    /**
     * Backed by Compose state so composables reading viewState recompose on each lifecycle change;
     * it starts as OnCreate.
     */
    private val viewStateHolder = mutableStateOf(LifecycleEvent.OnCreate)
    var viewState: LifecycleEvent
        get() = viewStateHolder.value
        private set(value) {
            viewStateHolder.value = value
        }

    final override val isViewEnabled: Boolean
        get() = true

    override fun onCreate() {
        viewState = LifecycleEvent.OnCreate
    }

    override fun onPause() {
        viewState = LifecycleEvent.OnPause
    }

    override fun onResume() {
        viewState = LifecycleEvent.OnResume
    }

    /**
     * Final so no subclass can skip publishing OnDestroy to its composables.
     */
    final override fun onDestroy() {
        viewState = LifecycleEvent.OnDestroy
    }

    override fun onBack() = false

    final override fun topInset(context: Context): Int = StatusBarUtils.getTopInset(context)

    override fun isSwipeable() = true

    override fun isDismissible() = true
}
