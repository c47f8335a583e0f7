/*
 * Hosts GamePredictionAlertContent in an alert that tapping outside cannot close. The latest view
 * model is kept in Compose state, so each onRender call recomposes the body. Dismissal posts
 * BackEvent to chanViewAction, which the factory assigns right after construction.
 */
package app.base

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.Channel2

internal class GamePredictionAlertView(context: Context) : AppComposeAlertView(context) {
    companion object {
        @JvmField
        val content = GamePredictionAlertContent()
    }
    private var viewModel by mutableStateOf(PredictionViewModel())
    override fun onDismissed() {
        (chanViewAction as Channel2<Any>).update { BackEvent }
    }
    fun onRender(viewModel: PredictionViewModel) {
        this.viewModel = viewModel
    }
    @Composable
    override fun AlertBody(modifier: Modifier) {
        content.Render(viewModel = viewModel, onDismiss = { onDismissed() })
    }
    init {
        dismissOutside = false
    }
    /**
     * This must be assigned before onDismissed runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
}
