/*
 * Hosts the loyalty store screen inside an app-bar view, with a title, a back button and a
 * bonus-balance button in the bar and Compose content beneath it. bindViewModel stores a
 * StoreState in Compose state, so renderContent recomposes when it changes. Every user action
 * leaves through chanViewAction, which must be assigned before the back button or any card is
 * used.
 */
package app.ui.products

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.updateLayoutParams
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.session2.NumberFormats
import display.StatusBarUtils
import app.util.dpToPx
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppButton

class LoyaltyProgramStoreView(context: Context) :
    AppBarComposeView(context), AppFlowView {

    /**
     * Despite its name, this forwards every StoreViewAction, not only back; the update lambda
     * ignores the previous value and returns the new action. Reading chanViewAction before
     * assignment throws, since it is lateinit.
     */
    private val backAction: (StoreViewAction) -> Unit = { chanViewAction.update { _ -> it } }
    private var viewModel: StoreState by mutableStateOf(StoreState())

    lateinit var chanViewAction: ChanViewAction<StoreViewAction>

    /**
     * Pixel height reported by the app bar listener, kept in Compose state so the empty-store
     * padding follows it.
     */
    private var expandedAppBarHeight: Int by mutableIntStateOf(0)

    init {
        setTitle(context.getString(R.string.ui_loyaltyProgram_store_title))
        setBackBtnListener {
            backAction(ProductsOnBack.INSTANCE)
        }
        resetAppBar()

        setOnExpandedAppBarHeightListener { height -> expandedAppBarHeight = height }
    }

    fun isCollapsingEnabled(): Boolean = true

    fun isExpandedAppBarEnabled(): Boolean = true

    override fun isBackButtonVisible(): Boolean = true

    override fun getTopInset(context: Context): Int =
        StatusBarUtils.getStatusBarHeight(context)

    override fun onCreate() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

    override fun onBack(): Boolean {
        backAction(ProductsOnBack.INSTANCE)
        return true
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // A null list draws nothing, unlike an empty list, which shows the placeholder.
        val products = viewModel.products ?: return

        // An empty list forces the bar expanded and locked; the bottom padding is the expanded bar
        // height converted to dp, e.g. 168 px at density 2 gives 84 dp.
        if (products.isEmpty()) {
            expandAppBar()
            lockAppBar()

            LoyaltyProgramStoreComposables.EmptyStore(
                modifier
                    .fillMaxSize()
                    .padding(
                        bottom = with(LocalDensity.current) { expandedAppBarHeight.toDp() }
                    )
            )
        } else {
            // Unlocking here undoes a lock left by an earlier empty state.
            unlockAppBar()

            LoyaltyProgramStoreComposables.StoreList(
                modifier.fillMaxSize(),
                products = products,
                onViewAction = backAction
            )
        }

    }

    /**
     * Assigning viewModel triggers recomposition; the remaining steps restyle the option button as
     * a bonus badge on every call.
     */
    fun bindViewModel(viewModel: StoreState) {
        this.viewModel = viewModel

        setupProgressBar(viewModel.loading)

        val text = NumberFormats.formatTrimmed(viewModel.bonuses.toDouble())
        val btnOption: AppButton = binding.btnOption
        btnOption.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        btnOption.setIcon(R.drawable.ic_coin)
        btnOption.setIconColor(null)
        btnOption.setIconPadding(dpToPx(2f))
        btnOption.setText(text)
        btnOption.helpText = ""
        btnOption.helpTextRes = 0
        val horizontalPadding = 16f
        btnOption.setPadding(dpToPx(horizontalPadding).toInt(), 0, dpToPx(horizontalPadding).toInt(), 0)
        btnOption.setOnClickListener(null)
        btnOption.visibility = View.VISIBLE
    }
}
