/*
 * Shows the country selection screen under an expandable app bar and turns user input into view
 * actions. Actions from the content, the Try again button and the back button are all pushed into
 * chanViewAction, which must be set before any of them fires. bindViewModel and the app bar height
 * listener write into Compose state, so renderContent recomposes with the new view model or
 * height.
 */
package app.ui.events

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import app.mvi.Channel2 as ChannelImpl
import display.StatusBarUtils
import flow.AppFlowView
import ua.com.soltetec.client.R

class CountriesView(context: Context) : AppBarComposeView(context), AppFlowView {
    /**
     * Assigned from outside after construction; any action sent before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    private val viewActionListener: (Any) -> Unit = { viewAction ->
        (chanViewAction as ChannelImpl<Any>).update { viewAction }
    }

    /**
     * Held in Compose state so a new height from the app bar listener recomposes the content that
     * reads it; it stays 0 until the first report.
     */
    private val expandedAppBarHeightState = mutableIntStateOf(0)
    private var expandedAppBarHeight: Int
        get() = expandedAppBarHeightState.intValue
        set(value) {
            expandedAppBarHeightState.intValue = value
        }

    private val viewModelState = mutableStateOf(CountriesViewModel())
    private var viewModel: CountriesViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    init {
        setTitle(context.getString(R.string.ui_auth_countrySelection_selectTheCountry))
        setBackBtnListener { onBack() }
        setOnExpandedAppBarHeightListener{ height -> expandedAppBarHeight = height }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        when {
            // While showTryAgain is set, only the Try again button is drawn and the list content
            // is dropped; tapping it sends TryAgain.
            viewModel.showTryAgain -> {
                // The height is taken as pixels and LocalDensity converts it, e.g. 168 px at
                // density 2.0 gives 84 dp of bottom padding.
                ActionButton(modifier.padding(bottom = LocalDensity.current.run { expandedAppBarHeight.toDp() })) {
                    (chanViewAction as ChannelImpl<Any>).update { TryAgain.INSTANCE }
                }
            }
            else -> ScreenContent(
                modifier,
                viewModel,
                viewActionListener,
                expandedAppBarHeight
            )
        }
    }

    /**
     * Replacing the state value recomposes renderContent, and every bind passes the loading flag
     * to setupProgressBar.
     */
    fun bindViewModel(viewModel: CountriesViewModel) {
        this.viewModel = viewModel
        setupProgressBar(viewModel.loading)
    }

    override fun showsBackButton(): Boolean = true
    fun isExpandable(): Boolean = true
    fun hasProgressBar(): Boolean = true

    override fun getTopInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onBack(): Boolean {
        (chanViewAction as ChannelImpl<Any>).update { OnBack.INSTANCE }
        // Always reports back as handled. What actually happens is left to the receiver of
        // OnBack.
        return true
    }

    companion object {
        @Composable
        fun ScreenContent(
            modifier: Modifier,
            viewModel: CountriesViewModel,
            onViewAction: (Any) -> Unit,
            expandedAppBarHeight: Int
        ) {
            // CountriesContent is built from the arguments and its result is invoked at once, so
            // the composable is emitted here.
            CountriesContent(modifier, viewModel, onViewAction, expandedAppBarHeight)()
        }
    }
}
