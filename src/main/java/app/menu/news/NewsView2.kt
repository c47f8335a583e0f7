/*
 * Shows the news screen inside an app bar host. At construction the app bar gets its title and
 * back handling and starts collapsed. The list is drawn by NewsView.NewsContent from the state
 * held here. bindViewModel replaces that state and adjusts the app bar, and onBack pushes
 * NewsFunctionSwitch(0) into the action channel.
 */
package app.menu.news

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar

class NewsView2(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {
        val content = NewsView()
    }

    /**
     * Held in Compose state, so assigning a new model in bindViewModel makes renderContent
     * recompose with it; until then an empty NewsViewModel is shown.
     */
    private var viewModelState: NewsViewModel by mutableStateOf(NewsViewModel())

    private val backListener = ViewActionHandler(this, 0)
    lateinit var chanViewAction: ChanViewAction<Any>

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    fun hasBottomBar(): Boolean {
        return true
    }

    init {
        setTitle(context.getString(R.string.ui_menu_news))
        setBackBtnListener { ViewActionHandler(this, 1)(it) }
        collapseAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // Runs on every composition, before the content is drawn.
        lockAppBar()
        NewsView.NewsContent(modifier, viewModelState) { backListener(it) }
    }

    override fun getTopInset(context: Context): Int {
        return StatusBarUtils.statusBarHeight(context)
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * chanViewAction must be assigned before the first back press, because reading an unset
     * lateinit property throws; the method always reports true.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update(NewsFunctionSwitch(0))
        return true
    }

    fun bindViewModel(viewModel: NewsViewModel) {
        viewModelState = viewModel
        setupProgressBar(viewModel.appBarProgress)
        val news = viewModel.news
        // A null list and an empty list take the same branch, which resets only the elevation; a
        // list with at least one item resets the whole app bar.
        if (news != null && news.isNotEmpty()) {
            resetAppBar()
        } else {
            (binding.appBar as AppBar).resetElevation() // no list
        }
    }
}
