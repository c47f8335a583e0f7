/*
 * Hosts the choice quiz inside an app-bar sheet view and connects it to the surrounding flow. The
 * current ChoiceViewModel is kept in Compose state, so calling bindViewModel redraws both the list
 * in renderContent and the send bar set up in init. Every tap in either area, and the close button
 * through onBack, is passed to chanViewAction, which must be assigned before the user can
 * interact.
 */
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
import ua.com.soltetec.client.R
import flow.AppFlowView
import display.StatusBarUtils

class ChoiceQuizView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Takes both item clicks and the send button; the close option button goes back.
     */
    val closeAction: (Any) -> Unit = { action -> chanViewAction.update { action } }

    /**
     * Starts as an empty ChoiceViewModel, so the first composition has something to draw before
     * bindViewModel is called.
     */
    private val viewModelState: MutableState<ChoiceViewModel> = mutableStateOf(ChoiceViewModel())

    /**
     * The owner must assign this, because any click or back press before assignment throws
     * UninitializedPropertyAccessException.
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

        // The close button does not dismiss the view directly; it calls onBack, which emits
        // DefaultSelection.INSTANCE.
        this.showOptionButton(R.drawable.ic_cancel, closeTitle) { onBack() }

        // The lambda reads viewModelState.value when it composes, not when init runs, so later
        // bindViewModel calls still reach the send button.
        this.setBottomContent {
            ChoiceQuizComposables.BottomContent(
                modifier = it.wrapContentHeight(),
                viewModel = viewModelState.value,
                onViewAction = closeAction
            )
        }

        this.collapseAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {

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
        return StatusBarUtils.statusBarHeight(context)
    }

    fun isDismissable() = true

    override fun onResume() {

    }

    fun isExpandable() = true

    override fun onPause() {

    }

    /**
     * Returning true consumes the back press; dismissal is left to whoever receives the action.
     */
    override fun onBack(): Boolean {
        chanViewAction.update { DefaultSelection.INSTANCE }
        return true
    }

    override fun onDestroy() {

    }

    override fun isDraggable(): Boolean {
        return true
    }
}
