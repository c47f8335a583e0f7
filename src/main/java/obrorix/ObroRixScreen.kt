/*
 * Compose screen with a toolbar and back and close buttons that shows promo-code details.
 * ObroRixBuilder binds onRender to the view-model channel, and onRender writes into a Compose
 * state so that renderContent recomposes. Back presses, whether from the toolbar button or from
 * onBack, push ObroRixBackAction into chanViewAction.
 */
package obrorix

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.util.statusBarHeight
import ua.com.soltetec.client.R

class ObroRixScreen(context: Context) : AppBarComposeView(context), AppFlowView {
    /**
     * Set by ObroRixBuilder.createView. Calling onBack before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Starts with an empty ObroRixViewModel, so the first composition before any onRender shows
     * PromoCode.EMPTY.
     */
    private val viewModelState = mutableStateOf(ObroRixViewModel())
    override fun isToolbarVisible() = true

    override fun isBackButtonVisible(): Boolean = true

    override fun isCloseButtonVisible() = true

    override fun getStatusBarHeight(context: Context) = statusBarHeight(context)

    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    /**
     * Casts the channel to Channel2 to push ObroRixBackAction; a channel that is not a Channel2
     * throws ClassCastException.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update { ObroRixBackAction }
        return true
    }

    init {
        setTitle(context.getString(R.string.ui_payment_details_promoCode_details))
        // Routes the toolbar back button through onBack, so both paths send the same action.
        setBackBtnListener { onBack() }
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        ContentContainer(modifier) {
            detailsView.ObroRixContent(viewModel = viewModel)
        }
    }

    private var viewModel: ObroRixViewModel
        get() = viewModelState.value
        private set(value) {
            viewModelState.value = value
        }

    fun onRender(viewModel: ObroRixViewModel) {
        this.viewModel = viewModel
    }

    companion object {
        /**
         * A single ObroRixView serves every screen. It has no fields, so screens share only
         * its methods.
         */
        private val detailsView = ObroRixView()
    }
}
