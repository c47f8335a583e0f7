package app.privitro

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.util.statusBarHeight
import ua.com.soltetec.client.R

class PriviTroView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * This must be set before any tap or back press, because every dispatch reads it.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * The view model is held in Compose state, so updateViewModel recomposes both the list and the
     * bottom bar.
     */
    private var viewModel by mutableStateOf(ReasonViewModel())
    private val onViewAction: (ComposeState) -> Unit = { action -> chanViewAction.update { action } }
    private val composables = PriviTroComposables

    val isCancelable: Boolean
        get() = true

    init {
        setTitle(context.getString(R.string.ui_profile_accountDeleted_title))
        // Close goes through onBack, so it dispatches the same StartedState as the back key.
        showOptionButton(R.drawable.ic_cancel, context.getString(R.string.buttons_close)) { onBack() }
        setBottomContent {
            composables.BottomContent(
                modifier = it,
                viewModel = viewModel,
                onViewAction = {
                    if (it is StoppedState) {
                        // Done is enabled only while selectedReason is non-null; the component
                        // reads the selected reason when it gets StoppedState.
                        chanViewAction.update { StoppedState.INSTANCE }
                    }
                },
            )
        }
    }

    val hasCloseButton: Boolean
        get() = true
    override fun isFullScreen() = true

    override fun getPeekHeight(context: Context): Int {
        return statusBarHeight(context)
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        ContentContainer(modifier) {
            composables.DeleteAccountReasonsContent(
                viewModel = viewModel,
                onViewAction = onViewAction
            )
        }
    }

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    /**
     * Returns true, so back is reported as handled. This view itself only dispatches StartedState,
     * which cancels.
     */
    override fun onBack(): Boolean {
        chanViewAction.update { StartedState.INSTANCE }
        return true
    }

    fun updateViewModel(viewModel: ReasonViewModel) {
        this.viewModel = viewModel
    }
}
