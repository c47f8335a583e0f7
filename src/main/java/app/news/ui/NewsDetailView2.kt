package app.news.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.menu.news.NewsFunctionSwitch
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils

class NewsDetailView(context: Context) : AppBarComposeView(context), AppFlowView {

    private val contentListener = NavigationLambda(this, 0)
    /**
     * Held as Compose state, so the assignment in onRender recomposes Content with the new model.
     */
    private var viewModel by mutableStateOf(NewsDetailViewModel())

    /**
     * Set by NewsDetailBuilder.createView; onBack before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        setBackBtnListener(NavigationLambda(this, 1))
        collapsedAppBarSetup()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        lockAppBar()
        renderer.newsDetailContent(modifier, viewModel, contentListener)
    }

    fun isBackEnabled(): Boolean = true
    fun isToolbarVisible(): Boolean = true

    /**
     * Returns true, so the view always consumes back and leaves leaving the screen to the
     * component handling the switch.
     */
    fun onBack(): Boolean {
        (chanViewAction as Channel2<ViewAction>).update(NewsFunctionSwitch(2))
        return true
    }

    fun onCreate() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    fun isProgressEnabled(): Boolean = true

    fun getTopInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    fun onRender(viewModel: NewsDetailViewModel) {
        // The progress bar is updated before the model is swapped in.
        setupProgressBar(viewModel.progress)
        this.viewModel = viewModel
    }

    companion object {
        /**
         * One renderer is shared by every NewsDetailView instance.
         */
        private val renderer = NewsDetailRenderer()
    }
}
