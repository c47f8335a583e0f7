package app.quiz.choice

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import lambdas.IndexedAction
import ua.com.soltetec.client.R
import flow.AppFlowView
import display.StatusBarUtils

class ChoiceQuizView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Handler 0 takes both item clicks and the send button; the close option button uses handler
     * 1.
     */
    private val closeAction = ViewActionHandler(this, 0)

    /**
     * Held as Compose state so that replacing the model recomposes both the content and the bottom
     * bar; it starts as a default ChoiceViewModel until bound.
     */
    private val viewModelState: MutableState<ChoiceViewModel> = mutableStateOf(ChoiceViewModel())

    /**
     * Must be assigned before back is pressed, or onBack throws.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    companion object {
        val composables = ChoiceQuizComposables
    }

    fun bindViewModel(viewModel: ChoiceViewModel) {
        viewModelState.value = viewModel
    }

    init {

        val closeTitle = context.getString(R.string.buttons_close)

        this.showOptionButton(R.drawable.ic_cancel, closeTitle, ViewActionHandler(this, 1))

        // The lambda reads viewModelState.value when it composes, so later binds reach the bottom
        // bar too.
        this.setBottomContent {
            ChoiceQuizComposables.BottomContent(
                modifier = Modifier.wrapContentHeight(),
                viewModel = viewModelState.value,
                onViewAction = closeAction
            )
        }

        this.collapseAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {

        // Runs on every composition of the content.
        lockAppBar()

        AppBarComposeView.ContentContainer(modifier) {
            ChoiceQuizComposables.QuizContent(
                modifier = Modifier
                    .background(Color.White)
                    .wrapContentHeight(),
                viewModel = viewModelState.value,
                onViewAction = closeAction
            )
        }
    }

    override fun onCreate() {

    }

    override fun getPeekHeight(context: Context): Int {
        return StatusBarUtils.peekHeight(context)
    }

    fun isDismissable() = true

    override fun onResume() {

    }

    fun isExpandable() = true

    override fun onPause() {

    }

    /**
     * Returning true consumes the back press; dismissal is left to whoever receives action 14.
     */
    override fun onBack(): Boolean {
        chanViewAction.update(IndexedAction(14))
        return true
    }

    override fun onDestroy() {

    }

    override fun isDraggable(): Boolean {
        return true
    }
}
