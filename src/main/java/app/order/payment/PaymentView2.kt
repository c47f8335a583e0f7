/*
 * Compose-backed payment screen. bindViewModel stores the latest PaymentState in a mutable state
 * so that renderContent recomposes with it, while user input goes out through chanViewAction. With
 * a promo applied, only an action button that sends PaymentEventClear is shown; otherwise the
 * regular payment content is drawn. A back press sends PaymentEventSubmit and is reported as
 * handled.
 */
package app.order.payment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import ua.com.soltetec.client.R
import display.StatusBarUtils

class PaymentView2(context: Context) : AppBarComposeView(context),
    AppFlowView {

    /**
     * The screen starts in EditPaymentMode, so it can render before the first bindViewModel call.
     */
    private val viewModelState: MutableState<PaymentState> = mutableStateOf(EditPaymentMode())
    private val viewModel: PaymentState
        get() =
            viewModelState.value

    /**
     * Must be assigned, as the factory's createView does, before a back press or any action;
     * otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    override fun isBackEnabled() = true

    init {
        setBackBtnListener(ViewActionHandler(this, 0))
        setTitle(resources.getString(R.string.ui_payment_title))
        resetAppBar()

    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        when {
            viewModel.isPromoApplied -> ActionButton(
                modifier,
                remember(this) { { chanViewAction.update { PaymentEventClear.INSTANCE } } }
            )
            else -> ContentContainer(modifier) {
                PaymentView.paymentContent(viewModel, remember(this@PaymentView2) { ViewActionHandler(this@PaymentView2, 1) })
            }
        }
    }

    override fun isTitleEnabled() = true

    override fun isToolbarVisible() = true

    override fun getStatusBarHeight(context:Context): Int{
        return StatusBarUtils.statusBarHeight(context)
    }


    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }



    override fun onDestroy() {}

    fun bindViewModel(viewModel: PaymentState) {
        // The progress bar is set from isSubmitEnabled before the new state replaces the old one.
        setupProgressBar(viewModel.isSubmitEnabled)
        viewModelState.value = viewModel
    }

    override fun onBack(): Boolean {
        chanViewAction.update { PaymentEventSubmit.INSTANCE }
        // Returning true marks the back press as consumed; closing the screen is left to whoever
        // handles the submit event.
        return true
    }

    companion object
}
