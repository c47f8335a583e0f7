/*
 * Hosts the confirm-updates alert as a full-screen, draggable Compose alert whose body follows a
 * ViewModel2 held in Compose state. updateViewModel replaces that model, and AlertBody then
 * recomposes and chooses one of the shared contents by updatesStatus. Button taps go through
 * DismissAlertAction, and closing the alert reports a result through chanViewAction.
 */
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
     * Compose state, so a new value set through updateViewModel makes AlertBody, which reads it
     * via viewModel, recompose.
     */
    private val viewModelState = mutableStateOf(ViewModel2())

    lateinit var chanViewAction: ChanViewAction<Any>

    @JvmField
    var presenter: ConfirmUpdatesPresenter? = null

    private var viewModel: ViewModel2
        get() = viewModelState.value
        set(value) { viewModelState.value = value }

    init {
        // Taps outside the alert do not close it; it closes only through its buttons or onBack.
        dismissOutside = false
    }

    companion object {
        /**
         * One stateless instance shared by every alert view.
         */
        private val alertContents = ConfirmUpdatesAlertContents()
    }

    fun isCancelable() = true

    override fun isFullScreen() = true

    override fun isDraggable() = true

    override fun getTopInset(context: Context) = StatusBarUtils.getStatusBarHeight(context)

    @Composable
    override fun AlertBody(modifier: Modifier) {

        // Binding status lets the ImpossibleUpdatesStatus branch read error without a cast.
        when (val status = viewModel.updatesStatus) {

            ConfirmUpdatesOption.NOT_EXPIRED -> alertContents.CanceledAlertContent(onClose = DismissAlertAction(this, 0)::invoke)

            // Cancelling changes stores CONFIRMED and dismisses; the component hears of it through
            // onDismissed.
            ConfirmUpdatesOption.EXPIRED -> alertContents.InProgressAlertContent(onCancelChanges = DismissAlertAction(this, 1)::invoke)

            is ImpossibleUpdatesStatus -> alertContents.ImpossibleAlertContent(description = status.error, onClose = DismissAlertAction(this, 0)::invoke)
        }
    }

    override fun onDismissed() {

        // chanViewAction must be assigned before any dismissal. A dismissal without a stored result
        // (back) counts as DISMISSED.
        chanViewAction.update { presenter ?: ConfirmUpdatesDefault.DISMISSED }
    }

    /**
     * Returning false for EXPIRED leaves the back press unhandled here and the alert open; any
     * other status dismisses and reports the press as handled.
     */
    override fun onBack() = when (viewModel.updatesStatus) {

        ConfirmUpdatesOption.EXPIRED -> false

        else -> {
            dismiss()
            true
        }
    }

    fun updateViewModel(viewModel: ViewModel2) {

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
