/*
 * Shows the field editor screen inside an app bar, with a Save bottom bar. The factory pushes view
 * models into onRender, which replaces the Compose state and the title. User actions and back
 * presses go out through chanViewAction, which must be set before any action fires. onResume asks
 * the content to take focus and open the keyboard.
 */
package app.compose.layout

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.compose.alert.AppBarScrollBox
import app.dialog.ComponentActionAdapter
import display.StatusBarUtils
import flow.AppFlowView
import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as MutableChannel

@Suppress("ViewConstructor")
class UpdateTextFieldView2(context: Context): AppBarComposeView(context), AppFlowView {
    lateinit var chanViewAction: Channel<Any>

    private var viewModelState by mutableStateOf(UpdateTextFieldViewModel())
    private var viewOnResumeState by mutableStateOf(false)
    private var openKeyboardState by mutableStateOf(false)

    /**
     * Wraps each action in a ComponentActionAdapter and pushes it onto the channel; the cast
     * requires the channel to be mutable.
     */
    private val actionHandler = { action: TextFieldAction ->
        (chanViewAction as MutableChannel<Any>).update(ComponentActionAdapter(action, 14))
        Unit
    }

    /**
     * Called once the keyboard has opened, so focus is not forced again until the next onResume.
     */
    private val keyboardHandler = {
        openKeyboardState = false
    }

    init {
        setBackBtnListener { onBack() }
        // Save is enabled when the field may stay empty or holds some input.
        setBottomContent { modifier ->
            val anyInput = viewModelState.canBeEmpty || when (val field = viewModelState.field) {
                is EmailField -> field.email.isNotEmpty()
                is PhoneField -> field.phone.number.isNotEmpty()
                is TextInputField -> field.value.isNotEmpty()
            }
            // Example: with canBeEmpty false and an empty TextInputField, Save stays disabled; any
            // typed character enables it.
            UpdateTextFieldView.BottomBar(modifier, anyInput, actionHandler)
        }
    }

    @Composable
    override fun renderContent(modifier: Modifier) = AppBarScrollBox().AppBarScrollableBox(modifier) {
        UpdateTextFieldView.UpdateTextFieldContent(
            modifier = Modifier.align(alignment = viewModelState.fieldAlign),
            viewModel = viewModelState,
            shouldRequest = viewOnResumeState,
            onViewAction = actionHandler,
            focusEnabled = openKeyboardState,
            onKeyboardOpened = keyboardHandler
        )
    }
    override fun showsBackButton() = true
    override fun showsCloseButton() = true
    override fun getStatusBarHeight(context: Context) = StatusBarUtils.statusBarHeight(context)
    override fun showsTitle() = true

    /**
     * Assigning the Compose state triggers recomposition with the new model.
     */
    fun onRender(value: UpdateTextFieldViewModel) {
        viewModelState = value
        setTitle(value.title.format(context))
    }

    /* --- Lifecycle --- */
    override fun onResume() {
        openKeyboardState = true
        viewOnResumeState = true
    }
    /**
     * Only the resume flag is cleared here; keyboardHandler resets the keyboard flag.
     */
    override fun onPause() {
        viewOnResumeState = false
    }
    /**
     * Back is always consumed and reported to the component as a BackAction.
     */
    override fun onBack() = true.also {
        actionHandler(BackAction.INSTANCE)
    }
    override fun onCreate() {}
    override fun onDestroy() {}

    companion object {
        val CONTENT = UpdateTextFieldView()
    }
}
