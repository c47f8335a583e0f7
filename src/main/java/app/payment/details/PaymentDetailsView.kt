/*
 * Shows the details of one payment method in a Compose screen under an app bar. bindViewModel sets
 * the title and progress bar, plus an options button for card types, then stores the model in
 * Compose state so renderContent redraws the body chosen by payment type. Back presses and
 * in-content actions go out as values on chanViewAction, which must be set before either can
 * happen.
 */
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
         * One content renderer is shared by every instance of this view.
         */
        private val content = PaymentDetailsContent()
    }

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Because this is Compose state, replacing the value triggers recomposition of the content.
     */
    private var viewModel by mutableStateOf(PaymentDetailsViewModel())

    init {
        // The app bar's back button reuses onBack, so it sends the same action.
        setBackBtnListener { onBack() }
    }

    /**
     * The flow lifecycle callbacks need no work here.
     */
    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onCreate() = Unit

    override fun onDestroy() = Unit

    override fun isToolbarVisible() = true

    override fun isTitleEnabled() = true

    override fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * The navigation bar height comes straight from StatusBarUtils for the given context.
     */
    override fun getNavBarHeight(context: Context): Int {
        return StatusBarUtils.navigationBarHeight(context)
    }

    override fun onBack(): Boolean {
        // Returning true marks the back press as handled here; leaving the screen is up to the
        // component, which gets Confirm.
        chanViewAction.update(OutputMapper(26))
        return true
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        ContentContainer(modifier) {
            PaymentDetailsContent()
        }
    }

    @Composable
    fun PaymentDetailsContent() {
        // The make-default code toggles the default flag; the card row code edits the description.
        val callback = { cmd: Int ->
            chanViewAction.update {
                // Only the make-default constant yields Decline.instance; any other command yields
                // Dismiss.instance.
                if (cmd == PaymentDetailsContent.PAYMENT_DETAILS_MAKE_AS_DEFAULT_ACTION) Decline.instance else Dismiss.instance
            }
        }
        when (viewModel.paymentMethod.type) {
            PaymentType.CASH, PaymentType.CARD_TO_DRIVER -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_cashDescription
                )
            }

            PaymentType.BUSINESS_ACCOUNT -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_corporateDescription
                )
            }

            PaymentType.VISA, PaymentType.MASTERCARD -> {
                content.cardContent(
                    viewModel,
                    callback
                )
            }

            PaymentType.BONUS -> {
                content.bonusContent(viewModel)
            }

            // Apple Pay and family accounts render no body, matching their empty title in
            // bindViewModel.
            PaymentType.APPLE_PAY, PaymentType.FAMILY_ACCOUNT -> {}
            PaymentType.GOOGLE_PAY -> {
                content.simplePaymentMethodContent(
                    viewModel.paymentMethod.default,
                    callback,
                    R.string.ui_payment_details_googlePay
                )
            }
        }
    }

    fun bindViewModel(viewModel: PaymentDetailsViewModel) {
        // The title covers the same payment types as the content; for example, a Mastercard method
        // gets the card title.
        val title = when (viewModel.paymentMethod.type) {
            PaymentType.VISA, PaymentType.MASTERCARD -> context.getString(R.string.ui_payment_details_cardTitle)
            PaymentType.CASH -> context.getString(R.string.ui_payment_details_cashTitle)
            PaymentType.BUSINESS_ACCOUNT -> context.getString(R.string.ui_payment_details_corporateTitle)
            PaymentType.GOOGLE_PAY -> context.getString(R.string.ui_payment_googlePayTitle)
            PaymentType.BONUS -> context.getString(R.string.ui_payment_details_bonusPayment)
            PaymentType.CARD_TO_DRIVER -> context.getString(R.string.ui_order_details_shareOrder_cash_card_to_driver)
            PaymentType.APPLE_PAY, PaymentType.FAMILY_ACCOUNT -> ""
        }
        setTitle(title)

        setupProgressBar(viewModel.showProgress)

        // Only Visa and Mastercard call showOptionButton here; other types make no call.
        when (viewModel.paymentMethod.type) {
            PaymentType.VISA, PaymentType.MASTERCARD -> {
                // The menu button asks the component for the card's options.
                showOptionButton(R.drawable.ic_more, "") {
                    chanViewAction.update(OutputMapper(27))
                }
            }

            else -> {}
        }
        // This is assigned after the toolbar updates, and this assignment is what redraws the
        // Compose body.
        this.viewModel = viewModel
    }
}
