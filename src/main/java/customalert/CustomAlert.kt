/*
 * Shows an alert whose body is drawn by shared composables from the latest ViewModel2 kept in
 * Compose state. Each onRender call replaces that state, which recomposes AlertBody, and copies
 * isCancelable into dismissOutside so back presses follow it. Dismissal is reported through
 * chanViewAction, which must be assigned before the alert is dismissed.
 */
package customalert

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks

class CustomAlert(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    private val viewModelState = mutableStateOf(ViewModel2())
    private var viewModel: ViewModel2 by viewModelState

    lateinit var chanViewAction: ChanViewAction<ViewAction>
    var viewAction: ViewAction? = null

    companion object {
        internal val alertContent = CustomAlertComposables()
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        // Keying remember on this keeps one handler per alert across recompositions.
        val onAction = remember(this) { ViewActionHandler(this, 1) }
        alertContent.CustomAlertContent(viewModel) { onAction(it) }
    }

    override fun onCreate() {}

    override fun onPause() {}

    /**
     * Always consumes the back press, but dismisses only when the last rendered model was
     * cancelable.
     */
    override fun onBack(): Boolean {
        if (dismissOutside) {
            dismiss()
        }
        return true
    }

    override fun onResume() {}

    override fun onDestroy() {}

    override fun onDismissed() {
        chanViewAction.update(ViewActionHandler(this, 0))
    }

    internal fun onRender(viewModel: ViewModel2) {
        dismissOutside = viewModel.isCancelable
        this.viewModel = viewModel
    }
}
