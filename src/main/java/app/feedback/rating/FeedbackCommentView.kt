/*
 * Compose-backed, full-height, draggable sheet where the user types a feedback comment. The typed
 * text lives in Compose state, so both the main content and the bottom content recompose when it
 * changes. Dismiss actions from the content, the bottom bar and the back press all go into
 * chanViewAction, which must be assigned before any of them fires.
 */
package app.feedback.rating

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction as Chan
import display.StatusBarUtils
import ua.com.soltetec.client.R

class FeedbackCommentView(context: Context) : AppBarComposeView(context), AppFlowView {
    /**
     * Calling this before chanViewAction is assigned throws, because that property is lateinit.
     */
    val onDismissAction: (FeedbackCommentViewAction) -> Unit = { action ->
        chanViewAction.update { action }
    }

    lateinit var chanViewAction: Chan<FeedbackCommentViewAction?>

    /**
     * Backed by mutableStateOf so composables reading it recompose on each edit.
     */
    private var text: String by mutableStateOf("")

    init {
        collapseAppBar()
        showOptionButton(
            R.drawable.ic_cancel,
            context.getString(R.string.buttons_cancel)
        ) { FeedbackCommentLambda(this, 2)(it) }
        setBottomContent { modifier ->
            contentHelper.FeedbackBottomContent(modifier, text.isNotEmpty(), onDismissAction)
        }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // Runs on every composition, keeping the app bar locked while the content is shown.
        lockAppBar()
        contentHelper.FeedbackCommentContent(
            modifier,
            text,
            { text = it },
            onDismissAction
        )
    }

    /** Takes the typed comment into the view's state. */
    fun updateText(text: String) {
        this.text = text
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun isDraggable(): Boolean {
        return true
    }

    fun getTopOffset(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun onBack(): Boolean {
        // A back press is reported as RatingSubmitted and always consumed by returning true.
        onDismissAction(RatingSubmitted.INSTANCE)
        return true
    }

    fun isCancellable(): Boolean {
        return true
    }

    companion object {
        /** The comment screen's composables. */
        val contentHelper = FeedbackCommentScreen()
    }
}
