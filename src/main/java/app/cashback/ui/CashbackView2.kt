/*
 * Hosts the cashback screen under a collapsible app bar and picks which content to draw from the
 * current CashbackViewModel. render stores each new model in Compose state, so renderContent
 * recomposes, and it drives the progress bar from the model's loading flag. User taps and the back
 * button become CashbackAction values pushed through chanViewAction. That channel must be assigned
 * before the first action, and CashbackFeature.createView assigns it right after construction.
 */
package app.cashback.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import ua.com.soltetec.client.R
import ua.com.soltetec.models.User
import flow.AppFlowView
import display.StatusBarUtils

class CashbackView2(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {
        private val Companion = CashbackView.Companion
    }

    private var viewModel: CashbackViewModel by mutableStateOf(CashbackViewModel())
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Holds the pixel height of the expanded app bar in state, so the content's bottom padding
     * updates whenever the listener reports a new value.
     */
    private var expandedAppBarHeight by mutableIntStateOf(0)

    private val actionListener: (CashbackAction) -> Unit = { action ->
        chanViewAction.update { action }
    }

    init {
        setTitle(context.getString(R.string.ui_payment_details_cashbackTitle))
        setBackBtnListener {
            onBack()
        }
        expandAppBar()
        setOnExpandedAppBarHeightListener {
            expandedAppBarHeight = it
        }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        lockAppBar()

        // Converts that pixel height to dp through the current density; before the first report it
        // is 0, which gives no padding.
        val contentModifier = modifier.padding(bottom = LocalDensity.current.run { expandedAppBarHeight.toDp() })

        when (viewModel.cashbackStatus) {
            // There is no status yet, as in the default model, so nothing is drawn until a model
            // with a status arrives.
            null -> Unit
            User.CashbackStatus.NotActivated -> CashbackView.ActivateCashbackContent(
                modifier = contentModifier,
                viewModel = viewModel,
                onViewAction = actionListener
            )

            User.CashbackStatus.ActivatedWithoutOrders -> {
                // Activated users without orders see the empty placeholder only when there are no
                // items; otherwise their items are shown with isEmpty set.
                if (viewModel.cashback.cashbackItems.isEmpty())
                    CashbackView.EmptyCashbackContent(
                        modifier = contentModifier
                    )
                else
                    CashbackView.CashbackContent(
                        modifier = contentModifier,
                        viewModel = viewModel,
                        isEmpty = true
                    )
            }

            // Users with orders see their items and the expiry notice.
            User.CashbackStatus.ActivatedWithOrders -> CashbackView.CashbackContent(
                modifier = contentModifier,
                viewModel = viewModel
            )
        }
    }

    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    fun isFullscreen() = true
    override fun isLightStatusBar() = true
    override fun isLightNavigationBar() = true
    fun topOffset(context: Context) = StatusBarUtils.statusBarHeight(context)

    override fun onBack(): Boolean {
        actionListener.invoke(BackAction.INSTANCE)
        return true
    }

    fun render(viewModel: CashbackViewModel) {
        setupProgressBar(viewModel.loading)
        this.viewModel = viewModel
    }
}
