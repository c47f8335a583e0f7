/*
 * Shows the notification settings screen as a toolbar view whose Compose content is either a
 * column of switches or, after a failed load, a retry button. A controller supplies state by
 * calling bindViewModel, which replaces a Compose-observed ViewModel and updates the progress bar.
 * The controller must also assign chanViewAction before any user action arrives. Every tap, back
 * press or retry becomes an action object pushed into that channel, so the switches never change
 * on their own and show new values only after a new ViewModel is bound.
 */
package ui.menu.notifications

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.ui.components.ListItemTwoLinesWithSwitch
import display.StatusBarUtils
import notificationscreen.BackAction
import notificationscreen.RetryAction

import ua.com.soltetec.client.R

class NotificationSettingsView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Assigned from outside; reading it before assignment, for example on an early back press,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Backed by Compose state, so reassigning it in bindViewModel recomposes renderContent with
     * the new values.
     */
    private var viewModel: ViewModel by mutableStateOf(ViewModel())

    // Forwards every user action of this screen to the action channel
    private val onViewAction: (Any) -> Unit = { chanViewAction.update { _ -> it } }

    init {
        setTitle(context.getString(R.string.ui_menu_settings_notifications_title))
        // The toolbar back button and the system back press both emit the same BackAction.
        setBackBtnListener { onViewAction(BackAction) }
    }

    /**
     * These toolbar flags are constant and do not depend on the view model.
     */
    override fun isToolbarVisible() = true

    override fun isDividerVisible() = true

    override fun isSaveEnabled() = true

    @Composable
    override fun renderContent(modifier: Modifier) {
        // A load error replaces the whole settings list with a retry button; remember keyed on
        // this keeps one retry lambda per view instance across recompositions.
        if (viewModel.errorLoading)
            ActionButton(modifier = modifier, onRetry = remember(this) { { onViewAction(RetryAction) } })
        else
            AppBarComposeView.ContentContainer(modifier) {
                showSettings(viewModel, onViewAction)
            }
    }

    /**
     * The lifecycle hooks do nothing here, because all screen state arrives through bindViewModel.
     */
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    fun getContentTopPadding(context: Context): Int =
        StatusBarUtils.getStatusBarHeight(context)

    /**
     * Sends BackAction rather than navigating here, then returns true.
     */
    override fun onBack(): Boolean {
        onViewAction(BackAction)
        return true
    }

    override fun onDestroy() {
    }

    fun bindViewModel(viewModel: ViewModel) {

        // The progress bar is updated from the loading flag of every bound model, not only the
        // first one.
        setupProgressBar(viewModel.loading)

        this.viewModel = viewModel
    }

    companion object {

        @Composable
        fun showSettings(viewModel: ViewModel,
                         onViewAction: (Any) -> Unit) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row appears only when its value is non-null, and checked mirrors the bound
                // value. A tap only emits an event, so the switch stays unchanged until a new
                // model arrives.
                viewModel.promo?.let {
                    ListItemTwoLinesWithSwitch(title = stringResource(id = R.string.ui_menu_settings_notifications_promo),
                        subtitle = stringResource(id = R.string.ui_menu_settings_notifications_promoDescription),
                        titleMaxLines = 2,
                        subtitleMaxLines = 5,
                        checked = it,
                        onClick = { onViewAction.invoke(ProfileEvent) })
                }

                viewModel.partner?.let {
                    ListItemTwoLinesWithSwitch(title = stringResource(id = R.string.ui_menu_settings_notifications_partner),
                        subtitle = stringResource(id = R.string.ui_menu_settings_notifications_partnerDescription),
                        titleMaxLines = 2,
                        subtitleMaxLines = 5,
                        checked = it,
                        onClick = { onViewAction.invoke(LocationEvent) })
                }

                viewModel.tips?.let {
                    ListItemTwoLinesWithSwitch(title = stringResource(id = R.string.ui_menu_settings_notifications_prompt),
                        subtitle = stringResource(id = R.string.ui_menu_settings_notifications_promptDescription),
                        titleMaxLines = 2,
                        subtitleMaxLines = 5,
                        checked = it,
                        onClick = { onViewAction.invoke(LockScreenEvent) })
                }

                // The loyalty row needs two conditions: isAvailableLoyaltyProgram must be exactly
                // true, so null or false hides the row even when loyaltyProgram has a value.
                if (viewModel.isAvailableLoyaltyProgram == true) {
                    viewModel.loyaltyProgram?.let {
                        ListItemTwoLinesWithSwitch(title = stringResource(id = R.string.ui_menu_settings_notifications_loyaltyProgram),
                        subtitle = stringResource(id = R.string.ui_menu_settings_notifications_loyaltyProgramDescription),
                        titleMaxLines = 2,
                        subtitleMaxLines = 5,
                        checked = it,
                        onClick = { onViewAction.invoke(BlackListEvent) })
                    }
                }

                // This is the last row; when every value is null the column renders empty.
                viewModel.other?.let {
                    ListItemTwoLinesWithSwitch(title = stringResource(id = R.string.ui_menu_settings_notifications_other),
                        subtitle = stringResource(id = R.string.ui_menu_settings_notifications_otherDescription),
                        titleMaxLines = 2,
                        subtitleMaxLines = 5,
                        checked = it,
                        onClick = { onViewAction.invoke(MarketEvent) })
                }
            }
        }
    }
}
