/*
 * Lets the user pick a payment method for an accepted order and send it as an order update. On
 * attach it renders the input's methods, then refreshes them through asyncEstimate. The view model
 * on chanViewModel holds the filtered list, the selection and the inProgress flag, which each
 * request sets and clears. Adding a card goes through an info alert and then childAddCard; when
 * that reports changed data, the list reloads, and a single new card triggers an alert offering to
 * make it default. Confirm sends the selection through EditOrderService, getting a wallet token
 * first for Google Pay, and back emits the selection on chanOut.
 */
package ua.com.soltetec.components.orders.accepted.updates.payment

import app.payment2.AddCardOut
import alert.AlertBuilder
import alert.AlertOut
import app.mvi.ExecutableAction as AsyncAction
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ViewLifecycleAdapter
import app.compose.ui.AddPaymentCard as AddCardClick
import app.compose.ui.ExitAction as BackClick
import app.compose.ui.ConfirmPayment as ConfirmClick
import app.compose.ui.OnPaymentMethodClick
import app.compose.ui.OrderPaymentsInput
import app.compose.ui.OrderPaymentsOut
import app.compose.ui.OrderPaymentsViewModel
import app.order.payment.PaymentAction
import orderupdate.EditOrderService
import app.session2.StringArgs
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.order.PaymentType

class OrderPaymentsComponent(
    private val input: OrderPaymentsInput,
) : ViewLifecycleAdapter() {

    /**
     * Optional: when it is null, confirm just leaves through onBack instead of sending anything.
     */
    var editOrderService: EditOrderService? = null

    private fun confirm() {
        val service = editOrderService ?: run {
            onBack()
            return
        }
        // With no service or no selection, confirm behaves like back and emits the current
        // selection, which may be null.
        val paymentMethod = chanViewModel.value.selectedPaymentMethod ?: run {
            onBack()
            return
        }

        chanViewModel.update { it.copy(inProgress = true) }

        // Shared completion for every send path and for a wallet error, so inProgress is cleared
        // in each outcome that reaches it.
        val callback: () -> Unit = {
            chanViewModel.update { it.copy(inProgress = false) }
        }

        // The wallet request is priced from the active order's cost and currency, not from this
        // screen's input.
        if (paymentMethod.type == PaymentType.GOOGLE_PAY) {
            // Google Pay first obtains a payment token from the wallet, then sends the update
            service.walletExecutor.requestPayment(
                service.activeOrder.cost,
                service.activeOrder.currency.country,
                service.activeOrder.currency.code,
                paymentMethod.gateway,
                paymentMethod.merchant,
                paymentMethod.authMethods,
            ) { token, error ->
                if (error != null) callback() else service.sendOrderUpdates(
                    paymentMethodUpdates = OrderUpdatesSendRequest.In.PaymentMethodUpdates(
                        paymentMethod.id, token, paymentMethod.merchant, paymentMethod.gateway,
                    ),
                    onComplete = callback,
                )
            }
        } else {
            // Non-wallet methods are sent without a token; only id, merchant and gateway are
            // passed.
            val request = OrderUpdatesSendRequest.In.PaymentMethodUpdates(
                paymentMethod.id, merchant = paymentMethod.merchant, gateway = paymentMethod.gateway,
            )
            service.sendOrderUpdates(paymentMethodUpdates = request, onComplete = callback)
        }
    }

    private fun checkCardToMakeDefault(
        prevPaymentMethods: List<PaymentMethod>?,
        paymentMethods: List<PaymentMethod>,
    ) {
        // A null previous list means this is the first load, so no added card is looked for.
        val prevSize = prevPaymentMethods?.size ?: return
        val filter = input.paymentMethodsFilter
        // Applies the same type filter as showPaymentMethods, because the previous list comes from
        // the view model, which already holds the filtered list; the counts therefore compare like
        // with like.
        val filtered = if (filter != null) paymentMethods
            .filter { method -> filter.any { it.type == method.type } } else paymentMethods
        if (prevSize < filtered.size) {
            val diff = filtered - prevPaymentMethods.toSet()
            // Only exactly one unseen method prompts the alert. For example, 2 before and 3 after
            // with one new card shows it, while 2 before and 4 after with two new cards shows
            // nothing. Unseen means not equal to any previous entry.
            if (diff.size == 1) {
                showMakeAddedCardByDefaultAlert(diff[0])
            }
        }
    }

    private fun loadAndShowPaymentMethods(prevPaymentMethods: List<PaymentMethod>? = null) {
        chanViewModel.update { it.copy(inProgress = true) }
        // inProgress is cleared whether the estimate failed or succeeded; on failure the list
        // already shown stays as it was.
        asyncEstimate.execute(input.estimateIn) { error: ErrorResponse?, estimate: Estimate? ->
            if (error == null && estimate != null) {
                showPaymentMethods(estimate.paymentMethods)
                checkCardToMakeDefault(prevPaymentMethods, estimate.paymentMethods.methods)
            }
            chanViewModel.update { it.copy(inProgress = false) }
        }
    }

    private fun makePaymentByDefault(paymentMethod: PaymentMethod) {
        chanViewModel.update { it.copy(inProgress = true) }
        val request = PaymentDefaultRequest.In(paymentMethod.id, true)
        // The progress flag is cleared either way, but only a successful request publishes the
        // method on chanGlobalPayment.
        asyncPaymentDefault.execute(request) { error: ErrorResponse?, _: Any? ->
            chanViewModel.update { it.copy(inProgress = false) }
            if (error == null) {
                chanGlobalPayment.update { paymentMethod }
            }
        }
    }

    /**
     * Passes the current filtered list as the baseline, so checkCardToMakeDefault can spot a card
     * added since.
     */
    private fun reloadPaymentMethods() = loadAndShowPaymentMethods(chanViewModel.value.paymentMethods)

    private fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        val state = chanViewModel.value
        chanViewModel.update {
            // confirmEnabled is true only when the pick differs from the method the screen opened
            // with. With no initial method the id is compared with an empty string. For example,
            // initial A and pick B gives enabled; picking A again gives disabled.
            val initialId = input.selectedPaymentMethod?.id ?: ""
            state.copy(
                selectedPaymentMethod = paymentMethod,
                confirmEnabled = initialId != paymentMethod.id,
            )
        }
    }

    private fun showAddCardInfoAlert() {
        var symbol = input.currency.symbol
        // Falls back to the USD symbol when the input currency has none; the body argument is that
        // symbol followed by 1.
        if (symbol.isEmpty()) symbol = Currency.USD.symbol
        AlertBuilder().apply {
            cancelable = true

            setHeader(R.string.ui_payment_alerts_addCard_title)
            // Action id 123 is routed by onAlertChildOut, which then binds childAddCard.
            setPositiveButton(R.string.buttons_continue, 123)

            viewResId = R.layout.alert_add_payment_card
            viewVisibilities.add(
                R.id.paymentAlertDescription to StringArgs(
                    R.string.ui_payment_alerts_addCard_verificationBody,
                    "${symbol}1",
                )
            )
            childAlert.bind(this)
        }
    }

    private fun showMakeAddedCardByDefaultAlert(newPaymentMethod: PaymentMethod) {
        AlertBuilder().apply {
            // Not cancelable, so the user has to answer yes (234) or no (345).
            cancelable = false

            setHeader(R.string.ui_payment_alerts_cardAdded_title, newPaymentMethod.description)
            setMessage(R.string.ui_payment_alerts_cardAdded_body)
            setNegativeButton(R.string.buttons_no, 345)
            setPositiveButton(R.string.buttons_yes, 234)

            // The new method travels with the alert; onAlertChildOut casts out.mirror back to
            // PaymentMethod for both answers.
            messageArg = newPaymentMethod

            childAlert.bind(this)
        }
    }

    private fun showPaymentMethods(paymentMethods: PaymentMethods) {
        val filter = input.paymentMethodsFilter
        val filtered = if (filter != null) paymentMethods.methods
            .filter { method -> filter.any { it.type == method.type } } else paymentMethods.methods
        chanViewModel.update { viewModel ->
            val isPaymentCardAddEnabled = paymentMethods.isPaymentCardAddEnabled
            // Keeps the user's current selection across reloads unless it is null or empty, in
            // which case it falls back to the input's selection.
            val selectedPaymentMethod = viewModel.selectedPaymentMethod?.takeIf { it.isNotEmpty() }
                ?: input.selectedPaymentMethod
            viewModel.copy(
                isPaymentCardAddEnabled = isPaymentCardAddEnabled,
                paymentMethods = filtered,
                selectedPaymentMethod = selectedPaymentMethod,
            )
        }
    }

    fun onAlertChildOut(out: AlertOut) {
        // The alert is unbound first for every result, including action ids not listed below.
        childAlert.unbind()
        // 123: add card info confirmed, 234: make the added card default, 345: only select the added card
        when (out.actionId) {
            123 -> childAddCard.bind(Unit)
            234 -> {
                val paymentMethod = out.mirror as PaymentMethod
                // Selection happens at once and does not wait for the default request that
                // follows.
                selectPaymentMethod(paymentMethod)
                makePaymentByDefault(paymentMethod)
            }
            345 -> selectPaymentMethod(out.mirror as PaymentMethod)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Shows the input's methods immediately, then reloads with no baseline, so the first load
        // never prompts the added-card alert.
        showPaymentMethods(input.paymentMethods)
        loadAndShowPaymentMethods()
    }

    override fun onBack(): Boolean {
        // Emits whatever is selected now, possibly unchanged or null; true marks back as handled.
        chanOut.update { OrderPaymentsOut(chanViewModel.value.selectedPaymentMethod) }
        return true
    }

    fun onFinishAddCard(out: AddCardOut) {
        // Only a data change reloads, using the current list as the baseline; the add-card child
        // is unbound in both cases.
        if (out.isDataChanged) reloadPaymentMethods()
        childAddCard.unbind()
    }

    fun onViewAction(action: PaymentAction) {
        // Each click type maps to one handler; any other PaymentAction falls through with no
        // effect.
        when (action) {
            is BackClick -> onBack()
            is ConfirmClick -> confirm()
            is AddCardClick -> showAddCardInfoAlert()
            is OnPaymentMethodClick -> selectPaymentMethod(action.method)
        }
    }

    companion object {
        /** Clears the progress flag once a confirmed update was sent. */
        @JvmStatic
        fun onConfirmDone(component: OrderPaymentsComponent) = component.chanViewModel.update { it.copy(inProgress = false) }
    }

    /**
     * This and the fields below are lateinit and must be set before onAttached; this one receives
     * a method once it has been made default.
     */
    lateinit var chanGlobalPayment: ChanViewAction<PaymentMethod>

    lateinit var chanOut: ChanViewAction<OrderPaymentsOut>

    lateinit var childAddCard: ChildComponent<Unit>

    /**
     * Bound with each AlertBuilder built here and unbound in onAlertChildOut.
     */
    lateinit var childAlert: ChildComponent<AlertBuilder>

    lateinit var chanViewModel: ChanViewAction<OrderPaymentsViewModel>

    /**
     * Loads an Estimate from input.estimateIn; its paymentMethods feed the list and the added-card
     * check.
     */
    lateinit var asyncEstimate: AsyncAction<EstimateRequest.Input, Estimate>

    lateinit var asyncPaymentDefault: AsyncAction<PaymentDefaultRequest.In, Any>
}
