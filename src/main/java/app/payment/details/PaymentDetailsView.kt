package app.payment.details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.payment2.OutputMapper
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.PaymentType

class PaymentDetailsView(context: Context) : AppBarComposeView(context), AppFlowView {
    companion object {
        /**
         * Held in the companion object, so one sections instance is shared by every
         * PaymentDetailsView.
         */
        private val content = PaymentDetailsSections()
    }

    /**
     * Must be assigned before the back button, a section callback or the option menu fires; a
     * lateinit read before that throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Compose state, so the assignment at the end of bindViewModel recomposes Content with the new
     * model.
     */
    private var viewModel by mutableStateOf(PaymentDetailsViewModel())

    init {
        setBackBtnListener { onBack() }
    }

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onCreate() = Unit

    override fun onDestroy() = Unit

    override fun isToolbarVisible() = true

    override fun isTitleEnabled() = true

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getNavBarHeight(context: Context): Int {
        return StatusBarUtils.navigationBarHeight(context)
    }

    override fun onBack(): Boolean {
        // Returning true marks the back press as handled here; leaving the screen is up to whoever
        // reads CmdBack.
        chanViewAction.update(OutputMapper.CmdBack)
        return true
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        AppBarComposeView.ContentFrame(modifier) {
            PaymentDetailsContent()
        }
    }

    @Composable
    fun PaymentDetailsContent() {
        // Every command a section emits goes unchanged to chanViewAction.
        val callback = { cmd: OutputMapper ->
            chanViewAction.update(cmd)
        }
        // Exhaustive over PaymentType, so a new enum value stops compilation until it is handled
        // here and in bindViewModel.
        when (viewModel.paymentMethod.type) {
            PaymentType.CASH, PaymentType.WALLET -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_cashDescription
                )
            }

            PaymentType.CORPORATE -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_corporateDescription
                )
            }

            PaymentType.CARD, PaymentType.PAYPAL -> {
                content.cardContent(
                    viewModel,
                    callback
                )
            }

            PaymentType.BONUS -> {
                content.bonusContent(viewModel)
            }

            // These types render no body.
            PaymentType.APPLE_PAY, PaymentType.LINK -> {}
            PaymentType.GOOGLE_PAY -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_googlePay
                )
            }
        }
    }

    /**
     * Applies title, progress and option button first, then stores the model last, which triggers
     * recomposition.
     */
    fun bindViewModel(viewModel: PaymentDetailsViewModel) {
        val title = when (viewModel.paymentMethod.type) {
            PaymentType.CARD, PaymentType.PAYPAL -> context.getString(R.string.ui_payment_details_cardTitle)
            PaymentType.CASH -> context.getString(R.string.ui_payment_details_cashTitle)
            PaymentType.CORPORATE -> context.getString(R.string.ui_payment_details_corporateTitle)
            PaymentType.GOOGLE_PAY -> context.getString(R.string.ui_payment_googlePayTitle)
            PaymentType.BONUS -> context.getString(R.string.ui_payment_details_bonusPayment)
            PaymentType.WALLET -> context.getString(R.string.ui_order_details_shareOrder_cash_card_to_driver)
            // These types get an empty title.
            PaymentType.APPLE_PAY, PaymentType.LINK -> ""
        }
        setTitle(title)

        setupProgressBar(viewModel.showProgress)

        when (viewModel.paymentMethod.type) {
            PaymentType.CARD, PaymentType.PAYPAL -> {
                // The lambda reads this.viewModel when it is clicked, not the parameter, so the
                // menu uses whichever model was bound most recently.
                showOptionButton(R.drawable.ic_more, "") {
                    chanViewAction.update(
                        OutputMapper.CmdMenu(
                            this.viewModel.paymentMethod.default
                        )
                    )
                }
            }

            else -> {}
        }
        this.viewModel = viewModel
    }
}
