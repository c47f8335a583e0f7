package donation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.rating.events.ComposeLambda
import display.StatusBarUtils
import com.zoho.livechat.android.modules.messages.data.local.dao.a_2
import ua.com.soltetec.client.R

/**
 * Screen hosting the donation composables. It draws whatever renderState pushes and reports back
 * presses through chanViewAction.
 */
internal class DonationView(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {
        private val composables = DonationViewComposables
    }

    /**
     * Starts as Empty, so nothing is drawn until the first renderState call.
     */
    private val viewModelState = mutableStateOf<DonationUiState>(Empty.INSTANCE)
    private val bottomContentAction = ViewActionHandler(this, 0)

    /**
     * Must be assigned before the first back press; reading it earlier throws.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        collapseAppBar()
        setBackBtnListener(ViewActionHandler(this, 1))
        setBottomContent(ComposeLambda(this, 2))
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        lockAppBar()
        // Content only draws the state. Toolbar changes for the same state are made in
        // renderState.
        when (val state: DonationUiState = viewModelState.value) {
            is ChargesToCardState -> composables.ChargesToCardDonations(
                modifier = modifier,
                viewModel = state
            )
            is OneTimeAndRegularChargesViewModel -> {
                composables.OneTimeAndRegularDonations(
                    modifier = modifier,
                    viewModel = state,
                    onViewAction = bottomContentAction
                )
            }
            // Empty draws nothing.
            Empty.INSTANCE -> {}
        }
    }

    override fun isBackEnabled(): Boolean = true
    override fun isToolbarVisible(): Boolean = true
    override fun isCloseVisible(): Boolean = true

    override fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    override fun onBack(): Boolean {
        // Back is forwarded as OnBack and always reported as handled, so the action's receiver
        // decides what happens next.
        chanViewAction.update { OnBack.INSTANCE }
        return true
    }

    override fun onCreate() {
        /*Nothing to do*/
    }
    override fun onResume() {
        /*Nothing to do*/
    }
    override fun onPause() {
        /*Nothing to do*/
    }
    override fun onDestroy() {
        /*Nothing to do*/
    }

    /**
     * Sets up the toolbar before publishing the state. The share button appears only for card
     * charges, and the progress bar shows only for one-time or regular charges that are in
     * progress.
     */
    fun renderState(state: DonationUiState) {
        when (state) {
            Empty.INSTANCE -> {
                setupProgressBar(false)
                hideOptionButton()
            }
            is ChargesToCardState -> {
                setupProgressBar(false)
                showOptionButton(
                    R.drawable.ic_share,
                    "",
                    onClick = a_2(15, this, state)
                )
            }
            is OneTimeAndRegularChargesViewModel -> {
                setupProgressBar(state.inProgress)
                hideOptionButton()
            }
        }
        // Writing this state recomposes Content with the new screen.
        viewModelState.value = state
    }
}
