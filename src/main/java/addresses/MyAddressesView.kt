/*
 * A Compose-backed screen that shows the saved addresses under an app bar, with a bottom bar
 * below. onRender updates the progress bar from the loading flag and stores each new view model in
 * Compose state, and renderContent reads that state. Every action from the content, the bottom bar
 * or the back button goes through actionCallback. actionCallback tracks drag state for the bottom
 * bar hint and then forwards the action to chanViewAction. chanViewAction is lateinit and must be
 * assigned before any action fires.
 */
package addresses

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import flow.AppFlowView
import ua.com.soltetec.client.R
import display.StatusBarUtils

class MyAddressesView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Keeping the model in MutableState means renderContent's read is tracked, so assigning a new
     * model recomposes the list.
     */
    private val viewModelState: MutableState<MyAddressesViewModel> = mutableStateOf(MyAddressesViewModel())
    private var viewModel: MyAddressesViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * True from a drag's first move until it ends; the bottom bar shows the dragging hint then.
     */
    private val isDragging = mutableStateOf(false)

    /**
     * Drag state is updated before forwarding, so the bottom bar hint switches in step with the
     * drag events the component receives.
     */
    private val actionCallback: (AddressEvent) -> Unit = { action ->
        if (action is UpdatedAddressListOnDragEvent) isDragging.value = true
        if (action is OnDragEndEvent) isDragging.value = false
        chanViewAction.update { action }
    }

    companion object {
        private val CONTENT = MyAddressesView2
    }

    init {

        val title = resources.getString(R.string.ui_menu_myAddresses)
        setTitle(title)
        resetAppBar()
        setBackBtnListener {
            onBack()
        }
        // isDragging.value is read inside the lambda, so the bottom bar recomposes whenever a drag
        // starts or ends.
        setBottomContent { modifier -> CONTENT.bottomBarContent(modifier, isDragging.value, actionCallback) }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        CONTENT.myAddressesContent(modifier, viewModel.addresses, actionCallback)
    }

    override fun isAppBarVisible(): Boolean = true

    override fun isDividerVisible(): Boolean = true

    override fun isBackButtonVisible(): Boolean = true

    override fun getStatusBarColor(context: Context): Int {
        return StatusBarUtils.getStatusBarColor(context)
    }

    override fun onBack(): Boolean {
        // Back sends the idle event through the same path as every other action; the method then
        // returns true.
        actionCallback(AddressEventIdle.INSTANCE)
        return true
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
     * The progress bar is set before the model is stored, which triggers the content
     * recomposition.
     */
    fun onRender(viewModel: MyAddressesViewModel) {
        setupProgressBar(viewModel.loading)
        this.viewModel = viewModel
    }

}
