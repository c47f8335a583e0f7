/*
 * A dismissible, swipeable flow screen for editing the email, built on AppBarComposeView with
 * Compose content. The view model and the keyboard flag are Compose state, so bindViewModel or a
 * change to the flag recomposes both the content and the bottom bar. Field actions, the save bar
 * and the system back all go through backClickListener, while the app-bar back button uses its own
 * handler. Each resume asks the field for focus, and once the keyboard is open the flag is reset.
 */
package editemail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.compose.alert.AppBarScrollBox
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.order.payment.ViewBindingFactory
import app.util.statusBarHeight
import ua.com.soltetec.client.R

class EditEmailFieldView2(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {
        internal val contentHelper = EditEmailFieldView()
    }

    /**
     * Held as Compose state, so reading viewModel inside the content and the bottom bar subscribes
     * them to later bindViewModel calls.
     */
    private val viewModelState = mutableStateOf(EditEmailFieldViewModel())
    private val openKeyboardState = mutableStateOf(false)

    private var viewModel: EditEmailFieldViewModel by viewModelState
    private var openKeyboard: Boolean by openKeyboardState

    lateinit var chanViewAction: ChanViewAction<Any>
    private val backClickListener: EditEmailFieldActionHandler = EditEmailFieldActionHandler(this, 0)
    // Hides the keyboard again through dismissKeyboard()
    private val hideKeyboardListener = ViewBindingFactory(this, 1)

    init {
        setBackBtnListener(EditEmailFieldActionHandler(this, 1))
        // Save stays disabled while the email is empty.
        setBottomContent { modifier ->
            EditEmailFieldView.BottomBar(modifier, viewModel.email.isNotEmpty(), backClickListener)
        }
        collectAppBarState()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        AppBarScrollBox().AppBarScrollableBox(modifier) {
            EditEmailFieldView.UpdateEmailFieldContent(
                modifier = Modifier.align(Alignment.Center),
                viewModel = viewModel,
                onViewAction = backClickListener,
                shouldRequestFocus = openKeyboard,
                onKeyboardOpened = { hideKeyboardListener.invoke() }
            )
        }
    }

    override fun isDismissible() = true

    override fun isSwipeable() = true

    override fun isEnabled(): Boolean = true

    override fun getTopInset(context: Context) = context.statusBarHeight

    override fun onResume() {
        // Set on every resume, so the field requests focus again each time the screen comes back.
        openKeyboard = true
    }

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onBack(): Boolean {
        // Back is always consumed here and is handled as a BackEvent by the same handler as the
        // field actions.
        backClickListener.invoke(BackEvent.INSTANCE)
        return true
    }

    fun dismissKeyboard() {
        openKeyboard = false
    }

    fun bindViewModel(viewModel: EditEmailFieldViewModel) {
        this.viewModel = viewModel
        // The progress bar and title are set directly on each bind, outside the Compose state.
        setupProgressBar(viewModel.showProgress)
        setTitle(context.getString(R.string.ui_profile_edit_yourEmail))
    }

}
