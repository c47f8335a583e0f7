/*
 * Runs a screen that pays off a client's outstanding balance. When attached it fetches the balance
 * and maps it into screen state. When the user picks a payment method it either opens a child
 * add-card component, sends a refill request directly, or first gets a Google Pay token and then
 * sends the refill. Results leave through three channels: screen state, toasts, and an out value
 * whose `on` flag is set or cleared. A successful refill is not seen in its own callback; the host
 * must call onUserChanged with the updated user.
 */
package ua.com.soltetec.components.orders.create.debt

import app.storage2.CalendarUtils
import com.google.android.gms.internal.measurement.PriceFormatter
import app.session2.DateFormatter
import app.debt.BackPressed
import app.debt.ViewAction as DebtAction
import app.debt.DebtComponentOut
import app.debt.DebtPartViewModel
import app.debt.DebtScreenState
import app.debt.DebtViewModel
import app.debt.OnSelectPaymentMethod
import app.debt.PaymentTypeViewModel
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.payment2.AddCardOut
import ua.com.soltetec.api.RefillDebtRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ClientBalance
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.PaymentType
import app.core2.GooglePayPaymentData
import app.core2.GooglePayRequest

class DebtComponent : ViewLifecycleAdapter() {

    /**
     * Screen state channel, always updated with a lambda from the current state, so updates build
     * on one another.
     */
    lateinit var chanViewModel: ChanViewAction<DebtScreenState>

    lateinit var chanToast: ChanViewAction<ToastModel>

    lateinit var chanOut: ChanViewAction<DebtComponentOut>

    lateinit var asyncDebt: ExecutableAction<Unit, ClientBalance>

    lateinit var asyncWallet: ExecutableAction<GooglePayRequest, GooglePayPaymentData>

    lateinit var asyncRefillDebt: ExecutableAction<RefillDebtRequest.In, Unit>

    /**
     * Bound with Unit when the selected payment id is empty; unbound in finishAddCard.
     */
    lateinit var childAddCard: ChildComponent<Any?>

    /**
     * Set only by a successful load; onSelectPayment and refillDept read it, so calling them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var clientBalance: ClientBalance

    /**
     * Progress is cleared in the callback whatever the outcome; a failed load leaves the previous
     * state and shows no toast.
     */
    private fun loadDebt() {
        chanViewModel.update { it.withProgress(isProgress = true) }

        asyncDebt.execute(Unit) { error, balance ->
            chanViewModel.update { it.withProgress(isProgress = false) }

            if (error == null && balance != null) {
                onClientBalanceChanged(balance)
            }
        }
    }

    /**
     * Keeps the balance for the amount and currency of a later refill, then rebuilds the screen
     * state from it.
     */
    private fun onClientBalanceChanged(clientBalance: ClientBalance) {
        this.clientBalance = clientBalance

        chanViewModel.update { applyClientBalance(clientBalance, it) }
    }

    /**
     * An id that is missing from paymentTypes gives a null method, fails the Google Pay check and
     * goes straight to refillDept.
     */
    private fun onSelectPayment(id: String) {
        if (id.isNotEmpty()) {
            val paymentMethod = clientBalance.paymentTypes.firstOrNull {
                it.id == id
            }
            if (paymentMethod?.type == PaymentType.GOOGLE_PAY) {
                paymentMethod?.let { paymentMethod ->
                    val money =
                        if (clientBalance.total < 0) clientBalance.total * -1 else clientBalance.total
                    val currencyCode = paymentMethod.valueCurrency.code
                    val currencyCountry = paymentMethod.valueCurrency.country
                    val gateway = paymentMethod.gateway
                    val merchant = paymentMethod.merchant
                    asyncWallet.execute(
                        GooglePayRequest(
                            money,
                            currencyCountry,
                            currencyCode,
                            gateway,
                            merchant,
                            paymentMethod.authMethods
                        )
                    ) { error, googlePayData ->
                        if (googlePayData != null && error == null) {
                            val merchant = paymentMethod.merchant
                            val gateway = paymentMethod.gateway
                            refillDept(id, googlePayData.paymentData, merchant, gateway)
                        } else if (error != null) {
                            chanToast.update {
                                ToastModel.create(R.string.ui_payment_details_googlePayError)
                            }
                        }
                    }
                }
            } else {
                refillDept(id)
            }
        } else {
            // An empty id means a new card has to be added first
            childAddCard.bind(Unit)
        }
    }

    /**
     * Non-wallet methods use the defaults: an empty token and no merchant or gateway.
     */
    private fun refillDept(
        paymentId: String,
        googlePayToken: String = "",
        merchant: String? = null,
        gateway: String? = null
    ) {
        // On success progress is cleared by onUserChanged; a failed request clears it in the callback.
        chanViewModel.update { it.withProgress(isProgress = true) }

        val currency = clientBalance.currency.code
        // Same absolute-value rule as the Google Pay step, so the wallet amount and the refill
        // amount match while clientBalance is unchanged.
        val money = if (clientBalance.total < 0) clientBalance.total * -1 else clientBalance.total
        val payload = RefillDebtRequest.In(
            currency,
            money,
            paymentId,
            googlePayToken,
            gateway,
            merchant
        )

        // A successful refill is reported through onUserChanged
        asyncRefillDebt.execute(payload) { error, _ ->
            if (error != null) {
                chanViewModel.update { it.withProgress(isProgress = false) }
            }
        }
    }

    override fun onAttached() {
        loadDebt()
    }

    companion object {
        @JvmStatic
        fun applyClientBalance(clientBalance: ClientBalance, state: DebtScreenState): DebtScreenState {
            // signum(total) * total is the absolute value: -250 gives (-1)(-250) = 250, and 0
            // gives 0.
            val totalPrice = PriceFormatter.formatPrice(
                Math.signum(clientBalance.total) * clientBalance.total,
                clientBalance.currency
            )
            val debts = clientBalance.orderDebt.map {
                val date = CalendarUtils.format(it.created, DateFormatter.FULL_DATE)
                val destination = it.destination
                // Each part is destructured into its description and amount; the amount is made
                // positive the same way as the total.
                val parts = it.parts.map { (desc, money) ->
                    DebtPartViewModel(
                        desc,
                        PriceFormatter.formatPrice(
                            Math.signum(money) * money,
                            clientBalance.currency
                        )
                    )
                }
                // The parts are copied into an ArrayList for the view model.
                DebtViewModel(date, destination, ArrayList(parts))
            }
            val payments = clientBalance.paymentTypes.map {
                PaymentTypeViewModel(
                    id = it.id,
                    icon = it.type.iconId,
                    paymentTypeResId = it.type.txtId,
                    description = it.description,
                    cardMask = it.cardMask ?: ""
                )
            }
            return DebtScreenState(
                totalPrice = totalPrice,
                debts = debts,
                payments = payments,
                isCardPaymentEnabled = clientBalance.isCardPaymentEnabled
            )
        }

        /** Progress while the debt loads or a refill is sent. */
        @JvmStatic
        fun setDebtLoading(state: DebtScreenState): DebtScreenState = state.withProgress(isProgress = true)

        /**
         * Same transform as setDebtLoading, used for a refill that has been sent.
         */
        @JvmStatic
        fun markRefillPending(state: DebtScreenState): DebtScreenState = state.withProgress(isProgress = true)

        @JvmStatic
        fun clearDebtLoading(state: DebtScreenState): DebtScreenState = state.withProgress(isProgress = false)

        /** The debt is paid: the screen closes. */
        @JvmStatic
        fun showOnUserChange(out: DebtComponentOut): DebtComponentOut = out.copy(on = true)

        @JvmStatic
        fun dismissOnBack(out: DebtComponentOut): DebtComponentOut = out.copy(on = false)

        /**
         * Ignores the toast it is given and always returns the Google Pay error toast.
         */
        @JvmStatic
        fun googlePayErrorToast(toast: ToastModel): ToastModel =
            ToastModel.create(R.string.ui_payment_details_googlePayError)
    }

    /**
     * Clears the out flag and returns true.
     */
    override fun onBack(): Boolean {
        chanOut.update { it.copy(on = false) }
        return true
    }

    /**
     * Progress stays on only while the last refill transaction is active; with no transaction it
     * is turned off.
     */
    fun onUserChanged(user: User) {
        chanViewModel.update {
            it.withProgress(isProgress = user.lastRefillTransaction?.active ?: false)
        }
        // Sets the out flag only when nothing is owed and no transaction is recorded, e.g. balance
        // 0 with no transaction sets it, while balance -50 does not.
        if (user.balanceMoney >= 0 && user.lastRefillTransaction == null) {
            chanOut.update { it.copy(on = true) }
        }
        val error = user.lastRefillTransaction?.error
        // A non-empty transaction error is shown as a toast with the error text itself.
        if (!error.isNullOrEmpty()) {
            chanToast.update { ToastModel.create(user.lastRefillTransaction?.error!!) }
        }
    }

    /**
     * Action types other than these two are ignored.
     */
    fun onViewAction(action: DebtAction) {
        when (action) {
            is BackPressed -> {
                onBack()
            }

            is OnSelectPaymentMethod -> {
                onSelectPayment(action.id)
            }
        }
    }

    /**
     * The child is always unbound; the balance is reloaded only when data changed, so a newly
     * added card appears in the payment list.
     */
    fun finishAddCard(out: AddCardOut) {
        childAddCard.unbind()

        if (out.isDataChanged) {
            loadDebt()
        }
    }

}
