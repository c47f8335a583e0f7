/*
 * Hosts the Net Promoter Score screen in an app-bar compose view. The body, the bottom sheet and
 * back presses send user events through closeAction. Screen state lives in viewModelState, which
 * bindViewModel replaces so renderContent recomposes with the new model.
 */
package app.rating.events

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import app.compose.alert.AppBarComposeView
import app.mvi.ViewLifecycleCallbacks as ScreenLifecycle
import app.mvi.ChanViewAction
import display.StatusBarUtils

class NetPromoterScoreView2(context: Context) : AppBarComposeView(context), ScreenLifecycle {

    companion object {
        val companion = NetPromoterScoreView()
    }

    val viewModelState = mutableStateOf(NpsViewModel())
    /**
     * One callback instance is shared by the bottom sheet, the body and onBack, so every
     * FeedbackEvent from this screen goes to the same handler.
     */
    val closeAction: (FeedbackEvent) -> Unit = NpsViewCallbacks(this, 0)
    lateinit var chanViewAction: ChanViewAction<Any>
    init {
        collapseAppBar()
        setBackBtnListener(NpsViewCallbacks(this, 1))
        setBottomContent { modifier -> companion.BottomSheetContent(modifier, closeAction) }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        this.lockAppBar()
        companion.NetPromoterScoreViewContent(modifier, viewModelState.value, closeAction)
    }

    fun showsToolbar() = true
    fun showsBackButton() = true
    fun showsBottomContent() = true
    fun getContentPadding(context: Context): Int = StatusBarUtils.statusBarHeight(context)
    /**
     * Returns true so the back press counts as handled once OnBack has been sent through
     * closeAction.
     */
    override fun onBack(): Boolean {
        closeAction(OnBack.INSTANCE)
        return true
    }

    fun bindViewModel(viewModel: NpsViewModel) {
        viewModelState.value = viewModel
    }


    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onCreate() {

    }

    override fun onDestroy() {

    }
}
