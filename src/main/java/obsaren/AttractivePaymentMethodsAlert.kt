/*
 * A dialog alert that shows the payment-method choices from a view model kept in Compose state,
 * and sends the user's choice to a channel once the alert closes. onRender copies isCancelable
 * into dismissOutside and replaces the model. The content callback records the chosen action and
 * dismisses the alert. onDismissed then writes that action to the channel. chanViewAction is
 * lateinit, so it must be bound before the alert is dismissed.
 */
package obsaren

import obsaren.PaymentSheetViewModel as ViewModel
import app.compose.alert.AppComposeAlertView
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleCallbacks

class AttractivePaymentMethodsAlert(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {
    /**
     * Keeping the model in mutableStateOf lets Compose redraw AlertBody whenever onRender replaces
     * it.
     */
    private val viewModelState: MutableState<ViewModel> = mutableStateOf(ViewModel())

    private var viewModel: ViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    var viewAction: ViewAction? = null

    lateinit var chanViewAction: ChanViewAction<Any>

    // Stores the chosen action; it is passed on to the channel once the alert is dismissed
    private val onViewAction: (ViewAction, Boolean) -> Unit = { action, dismissAlert ->
        viewAction = action
        if (dismissAlert) {
            dismiss()
        }
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        ui.AttractivePaymentMethodsAlertContent(viewModel, onViewAction)
    }

    /**
     * If no action was recorded, update keeps the channel's current value unchanged.
     */
    override fun onDismissed() {
        (chanViewAction as Channel2<Any>).update { viewAction ?: it }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    fun onRender(viewModel: ViewModel) {
        dismissOutside = viewModel.isCancelable
        this.viewModel = viewModel
    }

    /**
     * Back always counts as handled, even when dismissOutside is false and the alert stays open.
     */
    override fun onBack(): Boolean {
        if (dismissOutside) {
            dismiss()
        }
        return true
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    companion object {
        val ui = PaymentMethodsAlertUi()
    }
}
