/*
 * Shows the donation intro as an alert that tapping outside can dismiss. It renders through one
 * DonationIntroAlertContent shared by all instances. Button taps and dismissal both become events
 * on chanViewAction, which must be set before any event fires.
 */
package donation.intro

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks

internal class DonationIntroAlertView(
    context: Context
) : AppComposeAlertView(context), ViewLifecycleCallbacks {
    lateinit var chanViewAction: ChanViewAction<Any>

    private val viewActionHandler: (DonationIntroAlertEvent) -> Unit = { event ->
        chanViewAction.update { event }
    }

    private val viewModelState = mutableStateOf(IntroAlertViewModel())
    private var viewModel: IntroAlertViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    init {
        dismissOutside = true
    }

    @Composable
    override fun AlertBody(modifier: Modifier) = content.Content(
        modifier = modifier,
        viewModel = viewModel,
        onViewAction = viewActionHandler
    )

    override fun onDismissed() {
        // Dismissing the alert, including by tapping outside, is reported as OnCancelEvent.
        viewActionHandler(OnCancelEvent.INSTANCE)
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * Returns false, so this view leaves the back press unhandled.
     */
    override fun onBack(): Boolean = false

    fun onRender(viewModel: IntroAlertViewModel) {
        // Writing the state recomposes AlertBody with the new view model.
        this.viewModel = viewModel
    }

    companion object {
        private val content = DonationIntroAlertContent()
    }
}
