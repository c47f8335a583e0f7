/*
 * Hosts the address edit screen inside a toolbar frame with a bottom bar. It forwards every user
 * action to chanViewAction and draws the form from addressViewModel, which bindViewModel
 * refreshes. chanViewAction must be assigned before any action fires, and that includes back
 * presses.
 */
package addresses2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R

class EditAddressView(context: Context) : AppBarComposeView(context), AppFlowView {
    /**
     * Because this is lateinit, an action fired before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Each action replaces the channel's current value through update.
     */
    private val onViewAction: (EditAddressAction) -> Unit = { action -> chanViewAction.update { action } }
    /**
     * This is Compose state, so each assignment in bindViewModel recomposes renderContent with the
     * new address.
     */
    private val addressViewModel = mutableStateOf(AddressData())

    init {
        // The toolbar back button sends the same ErrorAddressState as onBack.
        setBackBtnListener { onViewAction(ErrorAddressState.INSTANCE) }
        setTitle(context.getString(R.string.ui_myAddresses_edit_title))
        setBottomContent { EditAddressComposables.BottomBarContent(modifier = it, onViewAction = onViewAction) }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        AppBarComposeView.ContentContainer(modifier) {
            EditAddressComposables.EditAddressContent(
                address = addressViewModel.value,
                onViewAction = onViewAction,
            )
        }
    }

    override fun hasBackButton() = true

    override fun hasToolbar() = true

    override fun hasBottomContent() = true

    override fun getTopInset(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * Back always sends ErrorAddressState, the same as the toolbar back button. Returning true
     * marks back as handled here.
     */
    override fun onBack(): Boolean {
        onViewAction(ErrorAddressState.INSTANCE)
        return true
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    fun bindViewModel(viewModel: EditAddressViewModel) {
        // The delete option appears only when showDelete is true. It writes LoadingAddressState
        // straight to the channel instead of going through onViewAction.
        if (viewModel.showDelete) {
            showOptionButton(
                icon = R.drawable.ic_delete,
                helpText = context.getString(R.string.buttons_delete),
                onClick = { chanViewAction.update { LoadingAddressState.INSTANCE } }
            )
        } else {
            hideOptionButton()
        }

        // The progress bar follows the loading flag on each bind.
        setupProgressBar(viewModel.loading)
        addressViewModel.value = viewModel.address
    }
}
