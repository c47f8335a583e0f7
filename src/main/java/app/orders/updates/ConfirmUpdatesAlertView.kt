package app.orders.updates

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import flow.AppFlowView
import display.StatusBarUtils

internal class ConfirmUpdatesAlertView constructor(context: Context) :
    AppComposeAlertView(context), AppFlowView {

    /**
     * Kept in Compose state so updateViewModel recomposes getAlertBody.
     */
    private val viewModelState = mutableStateOf(ConfirmUpdatesViewModel())

    lateinit var chanViewAction: ChanViewAction<Any>

    var presenter: ConfirmUpdatesPresenter? = null

    private var viewModel: ConfirmUpdatesViewModel
        get() = viewModelState.value
        set(value) { viewModelState.value = value }

    init {
        // Taps outside the alert do not dismiss it.
        setDismissOutside(false)
    }

    companion object {
        private val alertContents = ConfirmUpdatesAlertContents()
    }

    override fun isCancelable() = true

    override fun isFullScreen() = true

    override fun isDraggable() = true

    override fun getWindowInset(context: Context?) = StatusBarUtils.getStatusBarHeight(context)

    @Composable
    override fun getAlertBody(modifier: Modifier) {

        when (val status = viewModel.updatesStatus) {

            ConfirmUpdatesOption.instance -> alertContents.CanceledAlertContent(onClose = this::dismiss)

            // Cancelling changes only dismisses; the presenter hears of it through onDismissed.
            ConfirmUpdatesOption.EXPIRED -> alertContents.InProgressAlertContent(onCancelChanges = this::dismiss)

            is ImpossibleUpdatesStatus -> alertContents.ImpossibleAlertContent(description = status.error, onClose = this::dismiss)
        }
    }

    override fun onDismissed() {

        // chanViewAction must be assigned before any dismissal. With a null presenter the posted
        // action does nothing.
        chanViewAction.update { presenter?.onDismissed() }
    }

    /**
     * While the status is secondInstance, back is not consumed and the alert stays open. Any other
     * status dismisses and reports back as handled.
     */
    override fun onBack() = when (viewModel.updatesStatus) {

        ConfirmUpdatesOption.EXPIRED -> false

        else -> {
            dismiss()
            true
        }
    }

    fun updateViewModel(viewModel: ConfirmUpdatesViewModel) {

        this.viewModel = viewModel
    }

    override fun onCreate() {
        // Do nothing
    }

    override fun onResume() {
        // Do nothing
    }

    override fun onPause() {
        // Do nothing
    }

    override fun onDestroy() {
        // Do nothing
    }
}
