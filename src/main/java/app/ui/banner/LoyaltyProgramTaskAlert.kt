/*
 * Shows a dismissable alert whose Compose body is drawn by LoyaltyProgramTaskContent from the
 * companion, fed by a view model held in Compose state. Callers push new data through
 * updateViewModel. When the alert is dismissed, a LoyaltyTaskClose action goes into
 * chanViewAction, so that field must be assigned first.
 */
package app.ui.banner

import loyaltytask.LoyaltyTaskClose
import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleCallbacks

class LoyaltyProgramTaskAlert(
    context: Context
) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    /**
     * Held in mutableStateOf so that replacing it through updateViewModel recomposes AlertBody
     * with the new data.
     */
    private var viewModel by mutableStateOf(LoyaltyProgramTaskViewModel())

    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        dismissOutside = true
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        // Close calls dismiss rather than hiding the content directly, so the dismissed path and
        // its close action still run.
        LoyaltyProgramTaskContent(
            modifier = modifier.animateContentSize(),
            viewModel = viewModel,
            onClose = ::dismiss
        )
    }

    override fun onCreate() {

    }

    /**
     * Throws if chanViewAction was never set, and throws ClassCastException if it is not a
     * Channel2.
     */
    override fun onDismissed() {
        (chanViewAction as Channel2<Any>).update { LoyaltyTaskClose }
    }

    /**
     * Returning true marks the back press as consumed after dismissal starts.
     */
    override fun onBack(): Boolean {
        dismiss()

        return true
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    fun updateViewModel(viewModel: LoyaltyProgramTaskViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Inheriting the companion object from an open class puts its composables in scope for
     * AlertBody without a qualifier.
     */
    companion object : LoyaltyProgramTaskAlertCompanion()
}
