/*
 * Compose screen for the loyalty program under a collapsing app bar: its content reports title
 * visibility and user actions, and every action, back included, is wrapped in LoyaltyActionHandler
 * and pushed into chanViewAction. chanViewAction must be assigned before the first action, which
 * AboutLoyaltyProvider does right after construction. The lifecycle callbacks do nothing.
 */
package app.loyalty

import aboutui.BackAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import flow.AppFlowView
import app.compose.alert.AppBarComposeView
import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar

class AboutLoyaltyView(context: Context) :
    AppBarComposeView(context),
    AppFlowView {

    lateinit var chanViewAction: ChanViewAction<Any>;

    private val onAction: (AboutLoyaltyViewAction) -> Unit = {

        (this.chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(it, 3));
    }

    init {

        // The app bar's back button takes the same path as system back.
        setBackBtnListener {

            onBack()
        }

        collapseAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {

        lockAppBar()

        // When the in-content title is visible, the bar drops its elevation and title; otherwise
        // it shows the loyalty title and collapses again.
        with(content) { AboutLoyaltyProgramContent(
            onVisibleTitle = {

                if (it) {

                    (binding.appBar as AppBar).resetElevation()

                    setTitle("")
                } else {

                    resetAppBar()

                    setTitle(context.getString(R.string.ui_menu_loyaltyProgram))

                    collapseAppBar()
                }
            },
            modifier = modifier,
            onViewAction = { onAction(it as AboutLoyaltyViewAction) }
        ) }
    }

    fun drawsUnderStatusBar(): Boolean {

        return true;
    }

    fun drawsUnderNavigationBar(): Boolean {

        return true;
    }

    override fun isLightStatusBar(): Boolean {

        return true;
    }

    fun statusBarColor(context: Context): Int {

        return StatusBarUtils.getStatusBarColor(context)
    }

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onBack(): Boolean {

        onAction(BackAction)

        // Returns true, so back is always treated as handled here.
        return true;
    }

    companion object {
        /** The about-loyalty composables. */
        val content = AboutLoyaltyProgramViewCompanion
    }
}
