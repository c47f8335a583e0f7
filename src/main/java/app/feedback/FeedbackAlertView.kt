/*
 * Shows a draggable, focusable Compose alert that renders the feedback content from an observable
 * view model and forwards user actions to a view action channel. Calling bind replaces the view
 * model state, which AlertBody reads. The back handler dismisses the alert, and onDismissed sends
 * BackStep. chanViewAction must be assigned before any action or dismissal reaches onAction, or
 * the lateinit read throws.
 */
package app.feedback

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import flow.AppFlowView
import display.StatusBarUtils

class FeedbackAlertView(
    context: Context,
) : AppComposeAlertView(context),
    AppFlowView {
    companion object {
        /**
         * Held in the companion, so every instance of this alert shares one content object.
         */
        private val content = FeedbackAlertViewContent()
    }

    lateinit var chanViewAction: ChanViewAction<Any>

    val viewModelState =
        mutableStateOf(
            FeedbackViewModel(null),
        )
    /**
     * Delegates to viewModelState, so assigning here updates the Compose state that AlertBody
     * reads.
     */
    private var viewModel by viewModelState

    // Forwards actions from the alert content to the view action channel
    val onAction: (Any) -> Unit = { action ->
        chanViewAction.update { action }
    }

    init {
        dismissOutside = true
        isFocusable = true
    }

    fun isOutsideTouchable(): Boolean = true

    override fun isDraggable(): Boolean = true

    /**
     * Uses the full screen height, as reported by StatusBarUtils, as the height limit.
     */
    fun getMaxHeight(context: Context): Int = StatusBarUtils.getScreenHeight(context)

    @Composable
    override fun AlertBody(modifier: Modifier) {
        content.FeedbackAlertContent(viewModel, onAction)
    }

    /**
     * Every dismissal, including outside touches and back, sends BackStep through onAction.
     */
    override fun onDismissed() {
        onAction.invoke(
            BackStep,
        )
    }

    /// Lifecycle

    override fun onCreate() = Unit

    override fun onDestroy() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    fun bind(viewModel: FeedbackViewModel) {
        this.viewModel = viewModel
    }

    override fun onBack(): Boolean {
        // Dismisses the alert and returns true to report the back press as handled.
        dismiss()
        return true
    }
}
