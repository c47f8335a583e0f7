/*
 * Draws the trips screen from a TripsViewModel and sends user actions out through chanViewAction,
 * which is lateinit and must be set before any click or back press. render stores each new model
 * in Compose state, which recomposes renderContent, and also sets the progress bar and the delete
 * option. renderContent shows a retry button when an error occurs before either list is loaded, an
 * empty screen when loading ends with both lists empty, and the lists when either has entries; in
 * every other case it draws nothing.
 */
package app.trips.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.client.R

class TripsView(context: Context) : AppBarComposeView(context), AppFlowView {
    companion object {
        @JvmField
        val companion: TripsViewCompanion = TripsViewCompanion()
    }

    /**
     * Held as MutableState so that each write from render triggers recomposition of renderContent.
     */
    private var viewModelState: MutableState<TripsViewModel>

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * A type-1 listener handed to tripsContent, which forwards each TripsAction from the list to
     * the channel.
     */
    @JvmField internal val actionListener = TripsClickListener(this, 1)

    init {
        viewModelState = mutableStateOf(TripsViewModel())

        setTitle(context.getString(R.string.ui_myTrips_title))
        setBackBtnListener(TripsClickListener(this, 0))
    }

    private var viewModel: TripsViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // Read once, so that every branch below sees the same snapshot of the state.
        val viewModel = viewModel
        val orders = viewModel.orders
        val templates = viewModel.templates
        // Error before anything was loaded: offer a retry
        if (viewModel.showError && templates == null && orders == null) {
            lockAppBar()

            ActionButton(modifier) { (chanViewAction as Channel2<Any>).update { ReloadAction.INSTANCE } }
        } else if (!viewModel.loading && !viewModel.showError && templates?.isEmpty() == true && orders?.isEmpty() == true) {
            lockAppBar()

            companion.emptyTripsContent(modifier)
        } else if ((templates != null && templates.isNotEmpty()) || (orders != null && orders.isNotEmpty())) {
            unlockAppBar()

            // Passes this.viewModel, the state-backed property, rather than the local copy; both
            // hold the same model during this composition.
            companion.tripsContent(modifier, this.viewModel, actionListener)
        }
    }

    val isBackVisible = true

    val isMenuVisible = true

    override fun isCloseVisible() = true

    override fun statusBarHeight(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * The type-0 back-button listener also ends here, so both paths send
     * ActionModelFactory.INSTANCE through the channel.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update { ActionModelFactory.INSTANCE }

        return true
    }

    fun render(viewModel: TripsViewModel) {
        this.viewModel = viewModel
        // The progress bar follows the loading flag on every render, including renders that do not
        // add the delete option.
        setupProgressBar(viewModel.loading)

        val orders = viewModel.orders
        // The delete option is added only while orders exist. Its type-2 listener sends ClearTripsAction
        // through the channel.
        if (orders != null && orders.isNotEmpty()) {
            val title = context.getString(R.string.terms_tooltips_delete)

            showOptionButton(R.drawable.ic_delete, title, TripsClickListener(this, 2))
        }
    }

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }
}
