/*
 * Hosts the alert's Compose body inside an alert view and links it to the component. onRender
 * stores each new DialogViewModel in Compose state so the body redraws, and actions go back
 * through chanViewAction. Whether an outside tap or back press can close the alert follows
 * isCancelable.
 */
package app.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks

class SelectAlertView(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    /**
     * Backing Compose state, so assigning viewModel in onRender recomposes AlertBody.
     */
    private val viewModelState = mutableStateOf(DialogViewModel())
    private var viewModel by viewModelState
    var viewAction: SelectAlertAction? = null
    /**
     * An action that completes the alert is stored before dismissing, so onDismissed can publish
     * it; any other (an item picked before Done) goes to the component at once.
     */
    private val viewActionHandler: (SelectAlertAction, Boolean) -> Unit = { action, completes ->
        if (completes) {
            viewAction = action
            dismiss()
        } else chanViewAction.update { action }
    }
    /**
     * Set in SelectAlertRenderer.createView; any action or dismissal before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<SelectAlertAction>

    @Composable
    override fun AlertBody(modifier: Modifier) {
        contentInstance.content(viewModel, viewActionHandler)
    }

    override fun onDismissed() {
        // Publishes the stored completing action. When none was stored, the channel's current
        // value is passed back unchanged.
        chanViewAction.update { viewAction ?: it }
    }

    fun onRender(viewModel: DialogViewModel) {
        this.dismissOutside = viewModel.isCancelable
        this.viewModel = viewModel
    }

    override fun onBack(): Boolean {
        if (this.dismissOutside) {
            this.dismiss()
        }
        // Back is always consumed, even when the alert cannot be cancelled and stays open.
        return true
    }

    override fun onCreate() {}

    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {}

    companion object {
        val contentInstance = SelectAlertContent()
    }

}
