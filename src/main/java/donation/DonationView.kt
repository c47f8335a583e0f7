/*
 * Android view that draws the donation screen in Compose from a DonationUiState pushed in through
 * renderState. renderState sets the toolbar progress bar and share button, then stores the state
 * in a Compose state, which recomposes renderContent and the bottom sheet: card charges get their
 * details and a copy and donate sheet, one-time and regular charges get tabbed content and a
 * confirm button. Back presses leave as OnBack on chanViewAction.
 */
package donation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.promo.donation.DonationType
import ua.com.soltetec.models.promo.donation.RegularDonationsType

class DonationView(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {
        /**
         * Shared entry point for the composables the content and bottom sheet draw.
         */
        internal val composables = DonationViewComposables
    }

    /**
     * Starts as Empty, so nothing is drawn until renderState first runs.
     */
    private val viewModelState = mutableStateOf<DonationUiState>(Empty.INSTANCE)
    /**
     * Handler of kind 0, passed to the one-time and regular content as its view action callback;
     * JvmField exposes it as a plain field.
     */
    @JvmField
    internal val bottomContentAction = ViewActionHandler(this, 0)

    /**
     * Must be assigned before the first back press, since onBack uses it and lateinit throws while
     * unset.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        collapseAppBar()
        // The app bar back button gets its own handler of kind 1 rather than onBack.
        setBackBtnListener(ViewActionHandler(this, 1))
        setBottomContent { modifier -> BottomContent(modifier) }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        lockAppBar()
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
            // Empty draws nothing here; the bottom sheet skips it too through its else branch.
            Empty.INSTANCE -> {}
        }
    }

    /**
     * The bottom sheet of the state: copy and donate for card charges, the confirm button of the
     * selected tab for one-time and regular charges.
     */
    @Composable
    private fun BottomContent(modifier: Modifier) {
        when (val state: DonationUiState = viewModelState.value) {
            is ChargesToCardState -> {
                // remember keyed on the view and the state builds new actions only when a new
                // state arrives.
                val onCopy = remember(this, state) { DonationCardAction(this, state, 0) }
                val onDonate = remember(this, state) { DonationCardAction(this, state, 1) }
                composables.ChargesToCardDonationsBottomSheet(
                    modifier = modifier,
                    viewModel = state,
                    onCopyCardToClipboard = { onCopy.invoke() },
                    onDonate = { onDonate.invoke() }
                )
            }
            is OneTimeAndRegularChargesViewModel -> {
                val regularDonations = state.regularDonations
                // A regular donation without a chosen plan has nothing to confirm
                if (state.selectedDonationTab != DonationType.REGULAR || regularDonations.selectedType != RegularDonationsType.NONE) {
                    // Unlike the card actions, this one takes the state first and no kind.
                    val onConfirm = remember(state, this) { DonationCardAction(state, this) }
                    composables.ConfirmSection(
                        modifier = modifier,
                        btnText = when (state.selectedDonationTab) {
                            DonationType.ONE_TIME -> stringResource(R.string.ui_order_alerts_charity_pay)
                            DonationType.REGULAR -> stringResource(R.string.buttons_confirm)
                        },
                        // enabled follows the submit flag of the selected tab.
                        enabled = when (state.selectedDonationTab) {
                            DonationType.ONE_TIME -> state.oneTimeDonations.hasSelected
                            DonationType.REGULAR -> regularDonations.canSubmit
                        },
                        // On the regular tab the blurred background appears only after the user
                        // changes the regular donation.
                        showDivider = when (state.selectedDonationTab) {
                            DonationType.ONE_TIME -> true
                            DonationType.REGULAR -> state.isRegularDonationChanged
                        },
                        onBtnClick = { onConfirm.invoke() }
                    )
                }
            }
            else -> {}
        }
    }

    /** Offers the donation link to the apps that share text. */
    private fun shareLink(link: String) {
        // ACTION_SEND with plain text and the link as EXTRA_TEXT; a null chooser title leaves the
        // system default.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(intent, null))
    }

    override fun isBackEnabled(): Boolean = true
    override fun isToolbarVisible(): Boolean = true
    override fun isCloseVisible(): Boolean = true

    override fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    /**
     * Returns true so the press counts as handled; the event itself goes out as OnBack through
     * chanViewAction.
     */
    override fun onBack(): Boolean {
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
     * Toolbar items are set first, then storing the state redraws the content.
     */
    fun renderState(state: DonationUiState) {
        when (state) {
            Empty.INSTANCE -> {
                setupProgressBar(false)
                hideOptionButton()
            }
            is ChargesToCardState -> {
                setupProgressBar(false)
                // The share button gets empty text and shares the link of the state being
                // rendered.
                showOptionButton(
                    R.drawable.ic_share,
                    "",
                    onClick = { shareLink(state.link) }
                )
            }
            is OneTimeAndRegularChargesViewModel -> {
                // Only this state drives the progress bar; the other states always hide it.
                setupProgressBar(state.inProgress)
                hideOptionButton()
            }
        }
        viewModelState.value = state
    }
}
