/*
 * Shows the settings screen as Compose content under an app bar. render stores a SettingsViewState
 * in Compose state and toggles the progress bar, which recomposes renderContent with the new
 * model. Row taps and back presses become event objects, sent through ViewActionHandler or
 * chanViewAction. chanViewAction must be assigned before onBack runs, because reading an unset
 * lateinit property throws. The lifecycle callbacks do nothing.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.Channel2 as ActionChannel
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R

class SettingsView(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object

    /**
     * Because the model lives in mutableStateOf, each assignment in render triggers recomposition
     * of renderContent.
     */
    private val viewModelState = mutableStateOf(SettingsViewState())
    private var viewModel by viewModelState

    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        resetAppBar()
        setTitle(resources.getString(R.string.ui_settings_title))
        setBackBtnListener(ViewActionHandler(this, 0))
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        ContentContainer(modifier) {
            // Each row reports its code; the view sends the matching event.
            SettingsScreen.SettingsContent(viewModel) { code ->
                ViewActionHandler(this@SettingsView, 1).invoke(
                    when (code) {
                        // Codes 21 through 28 map to specific events, and any other code falls
                        // through to OpenMarketEvent.
                        21 -> OnCityEvent.INSTANCE
                        22 -> ChangeShowingOrderOnLockScreenEvent.INSTANCE
                        23 -> ChangeShowingLocationEvent.INSTANCE
                        24 -> ChangeOrderChatToggleEvent.INSTANCE
                        25 -> ChangeLanguageEvent.INSTANCE
                        26 -> ChangeThemeEvent.INSTANCE
                        27 -> OpenDriversBlackListEvent.INSTANCE
                        28 -> NotificationsEvent.INSTANCE
                        else -> OpenMarketEvent.INSTANCE
                    }
                )
            }
        }
    }

    override fun isBackEnabled(): Boolean = true

    override fun isToolbarVisible(): Boolean = true

    fun isTitleVisible(): Boolean = true

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    fun getThemeRes(context: Context): Int {
        return StatusBarUtils.getStatusBarColor(context)
    }

    /**
     * The loading flag drives the app-bar progress bar, while the whole state goes to the Compose
     * content.
     */
    fun render(viewModel: SettingsViewState) {
        setupProgressBar(viewModel.loading)
        this.viewModel = viewModel
    }

    override fun onBack(): Boolean {
        // The back press is handed to the flow as a view action
        (chanViewAction as ActionChannel<Any>).update { OnBackEvent.INSTANCE }
        return true
    }

}
