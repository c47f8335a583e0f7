/*
 * Shows the blacklist screen under a collapsible app bar and sends the user's actions to a
 * channel. bind sets the progress bar and swaps the view model state, and that swap recomposes
 * renderContent. OnUpdateContent chooses one of three layouts: a retry button on error, an
 * empty-state box for an empty list, or the driver list. It locks the app bar for the first two
 * and unlocks it for the list. Every action is sent by casting chanViewAction to Channel2, so it
 * must be assigned first.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.client.R

class BlacklistView : AppBarComposeView, AppFlowView {

    companion object {
        private val blackListComposables = BlacklistComposables()
    }

    val viewModel: MutableState<BlacklistViewModel> = mutableStateOf(BlacklistViewModel())
    /**
     * Filled in pixels by the listener set in the constructor and converted to dp as bottom
     * padding for the error and empty layouts.
     */
    private val expandedAppBarHeight: MutableIntState = mutableIntStateOf(0)
    /**
     * Must be set before any action, retry or back press; reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    constructor(context: Context) : super(context) {
        this.setTitle(context.getString(R.string.ui_settings_blacklist_title))
        this.setBackBtnListener { onBack() }
        setOnExpandedAppBarHeightListener { appBarHeight -> this.expandedAppBarHeight.intValue = appBarHeight }
    }

    /**
     * Passed down to every list row; each action replaces the channel's value through update.
     */
    @JvmField internal val viewActionHandler: (BlacklistAction) -> Unit = { action ->
        (chanViewAction as Channel2<Any>).update { action }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        OnUpdateContent(
            modifier = modifier,
            viewModel = viewModel.value,
        )
    }

    @Composable
    fun OnUpdateContent(
        modifier: Modifier,
        viewModel: BlacklistViewModel,
    ) {
        // The error flag is checked before content, so an error shows the retry button even when
        // content exists. With no error and null content, nothing is drawn and the app bar is left
        // untouched.
        if (viewModel.errorLoading) {
            ActionButton(
                modifier = modifier.padding(bottom = with(LocalDensity.current) { expandedAppBarHeight.intValue.toDp() }),
                onRetry = remember(this) {
                    {
                        (chanViewAction as Channel2<Any>).update { LoadAgainAction.instance }
                    }
                }
            )
            // These app bar calls run inside composition, so they repeat on each recomposition of
            // this branch.
            binding.run {
                appBar.resetElevation()
                appBar.setExpanded2(true, true)
                lockAppBar()
            }
        } else viewModel.content?.let { content ->
            if (content.isEmpty()) {
                blackListComposables.EmptyBlackList(
                    modifier = modifier.padding(bottom = with(LocalDensity.current) { expandedAppBarHeight.intValue.toDp() })
                )
                binding.run {
                    appBar.resetElevation()
                    appBar.setExpanded2(true, true)
                    lockAppBar()
                }
            } else {
                // The list gets the plain modifier with no bottom padding, unlike the error and
                // empty layouts.
                blackListComposables.BlackList(modifier, content, viewActionHandler)
                resetAppBar()
                unlockAppBar()
            }
        }
    }

    fun bind(viewModel: BlacklistViewModel) {
        // The progress bar is set straight from the model here, outside Compose state.
        setupProgressBar(viewModel.inProgress)
        this.viewModel.value = viewModel
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * Returns true after queueing BackAction, reporting the back press as handled.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update { BackAction.instance }
        return true
    }

    fun isAppBarCollapsible(): Boolean = true

    override fun isBackButtonVisible(): Boolean = true

    fun isProgressBarEnabled(): Boolean = true

    override fun getStatusBarColor(context: Context): Int = StatusBarUtils.getStatusBarColor(context)

}
