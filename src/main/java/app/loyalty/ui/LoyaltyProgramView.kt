/*
 * Hosts the loyalty program screen as an app-bar view that draws Compose content. Two Compose
 * MutableStates drive recomposition: one holds the latest LoyaltyState given to bindViewModel, and
 * one holds a created flag set by onCreate and cleared by onDestroy. The back button, the option
 * button and the system back press all go through LoyaltyActionHandler2 instances built with
 * different integer arguments. While the view is created and the state asks for the about tooltip,
 * renderContent attaches a listener to the option button that passes the touch position into a
 * tooltip lambda.
 */
package app.loyalty.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.alert.AppBarComposeView
import app.compose.shapes.TooltipLambda
import app.ui.compose.navigationBarHeight
import app.mvi.ChanViewAction
import flow.AppFlowView
import ua.com.soltetec.client.R
import androidx.compose.ui.geometry.Offset
import kl.LoyaltyProgramContentComponent
import display.StatusBarUtils
import views.ViewUtils

class LoyaltyProgramView(
    context: Context
) : AppBarComposeView(context), AppFlowView {

    /**
     * The companion object is itself a LoyaltyProgramContentComponent, so every instance of this
     * view draws through that one shared object.
     */
    companion object : LoyaltyProgramContentComponent() {
        val screen: LoyaltyProgramContentComponent = this
    }

    fun statusBarColor(context: Context): Int {
        return StatusBarUtils.getStatusBarColor(context)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    fun hasAppBar(): Boolean {
        return true
    }

    /**
     * Being lateinit, this must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    private val viewModelState: MutableState<LoyaltyState> =
        mutableStateOf(LoyaltyState())

    private val viewOnCreateState: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Each bind also syncs the progress bar with state.loading.
     */
    fun bindViewModel(state: LoyaltyState) {
        viewModel = state
        setupProgressBar(state.loading)
    }

    /**
     * The getter and setter go through viewModelState, so reading this inside renderContent is
     * tracked by Compose, and assigning it triggers recomposition.
     */
    private var viewModel: LoyaltyState
        get() = viewModelState.value
        set(state) {
            viewModelState.value = state
        }

    /**
     * This is backed by a MutableState for the same reason, so the tooltip check in renderContent
     * reacts to onCreate and onDestroy.
     */
    private var viewOnCreate: Boolean
        get() = viewOnCreateState.value
        set(value) {
            viewOnCreateState.value = value
        }

    internal val onBackAction = LoyaltyActionHandler2(this, 0)

    @Composable
    override fun renderContent(modifier: Modifier) {
        unlockAppBar()

        screen.LoyaltyProgramContent(modifier, viewOnCreate, viewModel, onBackAction)

        // The tooltip listener is only set up after onCreate and only while the state's
        // feature-discovery flag asks for the about tooltip.
        if (viewOnCreate && viewModel.featureDiscovery.showAboutTooltip) {
            val density = LocalDensity.current
            // The navigation bar height is converted to pixels with the current density before it
            // is passed to the tooltip.
            val toPx = with(density) { navigationBarHeight().toPx() }

            // The lambda is rebuilt only when the density, the pixel height or this view changes.
            val function = remember(density, toPx, this@LoyaltyProgramView) {
                TooltipLambda(density, toPx, this@LoyaltyProgramView, 1)
            }

            // Keying the effect on the lambda attaches the listener once for each lambda instance.
            // The listener passes the event's x and y as an Offset, paired with the event itself.
            LaunchedEffect(function) {
                ViewUtils.addListener(binding.btnOption) { function(Offset(it.x, it.y) to it) }
            }
        }
    }

    /**
     * The same handler that the content receives gets the OnBack action. Returning true marks the
     * back press as handled.
     */
    override fun onBack(): Boolean {
        val action = OnBack.INSTANCE
        onBackAction.invoke(action)
        return true
    }

    /**
     * Sets up the app bar when the view is built. The option button gets the info icon and an
     * empty string, and each button gets its own handler argument.
     */
    init {
        setTitle(context.getString(R.string.ui_menu_loyaltyProgram))
        setBackBtnListener(LoyaltyActionHandler2(this, 1))
        showOptionButton(R.drawable.ic_info, "", LoyaltyActionHandler2(this, 2))
        collectAppBarState()
    }

    override fun onCreate() {
        viewOnCreate = true
    }

    override fun onDestroy() {
        viewOnCreate = false
    }

    /**
     * Resuming needs no work; state changes reach the screen through the MutableStates.
     */
    override fun onResume() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }
}
