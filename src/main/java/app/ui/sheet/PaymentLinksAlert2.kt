/*
 * Shows the payment links sheet as a Compose alert and sends the user's choices back to the
 * component over chanViewAction. The factory assigns chanViewAction while building the view, and
 * it must be set before any action or dismissal reaches this class. New models arrive through
 * bindViewModel, which replaces the state-backed viewModel so that AlertBody recomposes. The same
 * call copies isCancelable into dismissOutside, and onBack reads that flag.
 */
package app.ui.sheet

import app.compose.alert.AppComposeAlertView
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks

class PaymentLinksAlert2(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    lateinit var chanViewAction: ChanViewAction<Any>
    var actionState: PaymentLinksViewAction? = null
    /**
     * Backed by Compose state, so assigning a new model in bindViewModel redraws AlertBody without
     * any further call.
     */
    private var viewModel: PaymentViewModel by mutableStateOf(PaymentViewModel())
    /** Sends each action of the sheet's content on chanViewAction; the close button (no action) cancels. */
    val onDismissCallback: (Any, Any?) -> Unit = { _, action -> chanViewAction.update { action ?: OnCancelEvent.INSTANCE } }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onDismissed() {
        // Every dismissal reports OnBackEvent, so the component sees a closed sheet the same way
        // as a back press.
        chanViewAction.update { OnBackEvent.INSTANCE }
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        PaymentLinksAlert.ComposeContent(viewModel = viewModel, onViewAction = onDismissCallback)
    }

    fun bindViewModel(viewModel: PaymentViewModel) {
        // Set from each new model, so cancelability follows the latest model rather than the first
        // one.
        dismissOutside = viewModel.isCancelable
        this@PaymentLinksAlert2.viewModel = viewModel
    }

    /**
     * Always consumes back. The sheet closes on back only when it is cancelable.
     */
    override fun onBack(): Boolean {
        if (dismissOutside) {
            dismiss()
        }
        return true
    }
}
