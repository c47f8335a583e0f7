/*
 * A screen view that hosts composables below an app bar and draws from the history of the bound
 * view model. A null history means nothing is shown yet, and the bar is expanded and locked. An
 * empty history shows the placeholder with the bar still locked. Otherwise the list is shown and
 * the bar is unlocked. Back presses, item taps and scroll refreshes all become HistoryViewAction
 * values pushed into chanViewAction.
 */
package app.ui.history

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.util.statusBarHeight
import ua.com.soltetec.client.R

@SuppressLint("ViewConstructor")
class LoyaltyProgramHistoryView(context: Context) : AppBarComposeView(context), AppFlowView {

    companion object {

        private val composables = LoyaltyHistoryComposables()
    }

    /**
     * Must be assigned before any action fires; back, a tap or a scroll arriving earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Each action replaces the channel's current value through update rather than being queued
     * here.
     */
    val onViewAction: (HistoryViewAction) -> Unit = { action -> chanViewAction.update { action } }

    /**
     * Kept in Compose state so that bindViewModel swapping the model recomposes renderContent.
     */
    private var viewModel by mutableStateOf(LoyaltyHistoryViewModel())

    /**
     * Stays 0 until the app bar first reports its height, so the empty placeholder starts with no
     * bottom padding.
     */
    private var expandedAppBarHeight by mutableIntStateOf(0)

    init {
        setTitle(context.getString(R.string.ui_loyaltyProgram_history))
        setBackBtnListener { onViewAction(BackNavigationAction) }
        resetAppBar()
        setOnExpandedAppBarHeightListener { height -> expandedAppBarHeight = height }
    }

    override fun onCreate() {}

    override fun onResume() {}

    @Composable
    override fun renderContent(modifier: Modifier) {
        val history = viewModel.history
        when {
            history == null -> {
                expandAppBar()
                lockAppBar()
            }
            history.isEmpty() -> {
                expandAppBar()
                lockAppBar()
                composables.emptyContent(
                    modifier
                        .fillMaxSize()
                        .padding(
                            bottom = with(LocalDensity.current) {
                                // Treats the reported height as pixels; for example, 300 px at
                                // density 2 gives 150 dp of padding.
                                expandedAppBarHeight.toDp()
                            },
                        ),
                )
            }
            else -> {
                // Unlocked only when there are entries to scroll under the bar.
                unlockAppBar()
                composables.historyContent(
                    modifier = modifier.fillMaxSize(),
                    history = history,
                    onViewAction = onViewAction,
                )
            }
        }
    }

    fun isTitleVisible() = true

    override fun isBackButtonVisible() = true

    override fun isAppBarVisible() = true

    override fun getStatusBarHeight(context: Context) = context.statusBarHeight()

    /**
     * Consumes the back press, and navigation is left to whatever handles BackNavigationAction.
     */
    override fun onBack(): Boolean {
        onViewAction(BackNavigationAction)
        return true
    }

    override fun onPause() {}

    override fun onDestroy() {}

    fun bindViewModel(viewModel: LoyaltyHistoryViewModel) {
        // The progress bar is tied to the new model's loading state before the model is swapped
        // in.
        setupProgressBar(viewModel.loading)
        this.viewModel = viewModel
    }
}
