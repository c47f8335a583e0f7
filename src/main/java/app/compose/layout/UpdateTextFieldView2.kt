package app.compose.layout

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.dialog.ComponentActionAdapter
import display.StatusBarUtils
import flow.AppFlowView
import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as MutableChannel

@Suppress("ViewConstructor")
class UpdateTextFieldView2(context: Context): AppBarComposeView(context), AppFlowView {
    lateinit var chanViewAction: Channel<Any>

    /**
     * Compose state, so assigning a new model recomposes the content.
     */
    private var viewModelState by mutableStateOf(UpdateTextFieldViewModel())
    private var viewOnResumeState by mutableStateOf(false)
    private var openKeyboardState by mutableStateOf(false)

    /**
     * Throws if chanViewAction is unset or is not a MutableChannel. Each action is wrapped in
     * ComponentActionAdapter with 14 before it is sent.
     */
    private val actionHandler = { action: TextFieldAction ->
        (chanViewAction as MutableChannel<Any>).update(ComponentActionAdapter(action, 14))
        Unit
    }

    /**
     * Clears the keyboard request after the content handles it, so it fires only after the next
     * resume.
     */
    private val keyboardHandler = {
        openKeyboardState = false
    }

    init {
        setBackBtnListener { onBack() }
        setBottomContent { CONTENT.UpdateTextFieldContent(
            modifier = Modifier.align(alignment = viewModelState.fieldAlign),
            vm = viewModelState,
            viewOnResume = viewOnResumeState,
            actionHandler = actionHandler,
            openKeyboard = openKeyboardState,
            keyboardHandler = keyboardHandler
        ) }
        // Runs after setBottomContent, so the bottom content is already set.
        initContent()
    }

    @Composable
    override fun renderContent(modifier: Modifier) = AppBarScrollableBox(modifier) {
        CONTENT.UpdateTextFieldContent(
            modifier = Modifier.align(alignment = viewModelState.fieldAlign),
            vm = viewModelState,
            viewOnResume = viewOnResumeState,
            actionHandler = actionHandler,
            openKeyboard = openKeyboardState,
            keyboardHandler = keyboardHandler
        )
    }
    override fun showsBackButton() = true
    override fun showsCloseButton() = true
    override fun getStatusBarHeight(context: Context) = StatusBarUtils.statusBarHeight(context)
    override fun showsTitle() = true

    /**
     * The title is formatted with this view's context on every render.
     */
    fun onRender(value: UpdateTextFieldViewModel) {
        viewModelState = value
        setTitle(value.title.format(context))
    }

    /* --- Lifecycle --- */
    override fun onResume() {
        // Every resume asks the content to open the keyboard again.
        openKeyboardState = true
        viewOnResumeState = true
    }
    override fun onPause() {
        viewOnResumeState = false
    }
    /**
     * Always consumes back and sends BackAction through the action channel.
     */
    override fun onBack() = true.also {
        actionHandler(BackAction)
    }
    override fun onCreate() {}
    override fun onDestroy() {}

    companion object {
        /**
         * One content instance is shared by all views of this type.
         */
        val CONTENT = UpdateTextFieldView()
    }
}
