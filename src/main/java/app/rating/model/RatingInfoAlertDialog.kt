/*
 * Hosts the rating info contents inside a Compose alert that dismisses itself on back. The view
 * model lives in Compose state, so each bindViewModel call from the model channel recomposes
 * AlertBody with the new rating. When the alert is dismissed it posts MenuFunctionDispatcher(7) on
 * chanViewAction, so that channel has to be bound before any dismissal.
 */
package app.rating.model

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.privitro.ReasonActionLambda
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleCallbacks
import editemail.MenuFunctionDispatcher

class RatingInfoAlertDialog(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    init {
        dismissOutside = true
    }

    private val viewModelState = mutableStateOf(RatingViewModel())

    private val contentRenderer = ReasonActionLambda(this, 8)

    private var viewModel: RatingViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    /**
     * Bound by RatingInfoAlertFeature.createView; reading it before that throws, and onDismissed
     * relies on that binding.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    @Composable
    override fun AlertBody(modifier: Modifier) {
        CONTENT.Content(
            modifier = modifier,
            viewModel = viewModel,
            onViewAction = { contentRenderer(it) },
        )
    }

    override fun onDismissed() {
        (chanViewAction as StateChannel<Any>).update(MenuFunctionDispatcher(7))
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    /**
     * Returning true marks back as handled once the dismissal has started.
     */
    override fun onBack(): Boolean {
        dismiss()
        return true
    }

    fun bindViewModel(viewModel: RatingViewModel) {
        this.viewModel = viewModel
    }

    companion object {
        val CONTENT = RatingInfoAlertContents()
    }
}
