/*
 * Screen with a title and a back button that shows a comment form and a bottom block, both
 * rendered by one shared layout from a ViewModel held in Compose state. bindViewModel swaps that
 * state. Every action from the layout, plus the toolbar and system back, is routed through one
 * handler into chanViewAction, which must be assigned before the first action arrives.
 */
package compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import flow.AppFlowView
import ua.com.soltetec.client.R
import display.StatusBarUtils

class DeleteAccountCommentView(context: Context) : AppBarComposeView(context), AppFlowView {

    override fun showsBackButton(): Boolean = true

    override fun showsTitle(): Boolean = true

    override fun onCreate() {

    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {

    }

    /**
     * System back sends the same EmptyState action as the toolbar back button and always returns
     * true.
     */
    override fun onBack(): Boolean {
        backHandler.invoke(EmptyState.INSTANCE)
        return true
    }

    override fun isDismissible(): Boolean = true

    override fun getNavBarHeight(context: Context): Int {
        return StatusBarUtils.navigationBarHeight(context)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so any
     * action fired first fails inside backHandler.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * The value is held in Compose state, so both renderContent and the bottom content recompose
     * when bindViewModel replaces it.
     */
    private val viewModelState = mutableStateOf(ViewModel())
    private var viewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    // Forwards view actions to the channel; the channel is read lazily because it is set after construction.
    private val backHandler: (Any) -> Unit = { action ->
        chanViewAction.update { action }
    }

    init {
        setTitle(context.getString(R.string.ui_profile_accountDeleted_commentTitle))
        setBackBtnListener {
            backHandler.invoke(EmptyState.INSTANCE)
        }
        setBottomContent { modifier ->
            // The sheet reads the state on every composition, so it keeps following later
            // bindViewModel calls.
            layout.BottomContent(modifier, viewModel, backHandler)
        }
    }

    @Composable
    override fun renderContent(modifier: Modifier) = ContentContainer(modifier) {
        layout.DeleteAccountCommentContent(viewModel = viewModel, onViewAction = backHandler)
    }

    companion object {
        /** One stateless layout serves every comment screen. */
        private val layout = DeleteAccountCommentLayout()
    }

    /**
     * This can be called at any time after construction, and each call triggers recomposition
     * through viewModelState.
     */
    fun bindViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }
}
