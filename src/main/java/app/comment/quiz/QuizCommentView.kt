/*
 * Hosts the quiz comment screen in an app-bar Compose view and pushes its user actions onto
 * chanViewAction. bindViewModel sets the title and either a cancel option button or a back
 * listener, then stores the model in Compose state so the content and the bottom button built in
 * init recompose with it. Cancel, the back button and onBack all emit CommentQuizIdle, and
 * chanViewAction must be assigned before any action fires.
 */
package app.comment.quiz

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R

class QuizCommentView(context: Context) : AppBarComposeView(context), AppFlowView {
    
    companion object {
        internal val composables = QuizCommentComposables()

        @JvmStatic
        fun viewModelOf(view: QuizCommentView) = view.viewModel
    }

    /**
     * Replaces the channel's value with each action and ignores the previous one; reading
     * chanViewAction here throws if it is still unassigned.
     */
    internal val onBackAction: (CommentAction) -> Unit = { chanViewAction.update { _ -> it } }

    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Held in mutable state so composables that read viewModel recompose when bindViewModel swaps
     * it.
     */
    private val viewModelState = mutableStateOf(QuizViewModel())
    private var viewModel: QuizViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    fun bindViewModel(viewModel: QuizViewModel) {
        setTitle(viewModel.title.format(context))
        if (viewModel.withCloseBtn) {
            val title = context.getString(R.string.buttons_cancel)
            showOptionButton(R.drawable.ic_cancel, title) { onBackAction(CommentQuizIdle.INSTANCE) }
        } else setBackBtnListener { onBackAction(CommentQuizIdle.INSTANCE) }

        this.viewModel = viewModel
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        AppBarComposeView.ContentContainer(modifier) {
            composables.QuizCommentContent(viewModel = viewModel, onViewAction = onBackAction)
        }
    }

    override fun isToolbarVisible() = true
    fun isBottomSheetEnabled() = true
    fun isBackPressHandled() = true
    override fun getStatusBarHeight(context: Context) = StatusBarUtils.getStatusBarHeight(context)
    override fun onBack(): Boolean {
        onBackAction.invoke(CommentQuizIdle.INSTANCE)
        // Returning true reports the back press as handled.
        return true
    }

    init {
        // The lambda reads viewModel on each composition, so the button follows later
        // bindViewModel calls.
        setBottomContent {
            composables.BottomContent(
                modifier = it,
                viewModel = viewModel,
                onViewAction = onBackAction
            )
        }
        resetAppBar()
    }

    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}
}
