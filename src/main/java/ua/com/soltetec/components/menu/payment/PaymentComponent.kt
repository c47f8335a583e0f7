/*
 * Drives a payment-method screen in one of two modes chosen by the input: edit mode loads methods
 * from the server and opens detail, cashback or add-card child screens, while select mode starts
 * from supplied payment data and lets the user pick a method and promo code that onBack emits.
 * Screen state lives in chanViewModel and is changed through its update by copying EditPaymentMode
 * or SelectPaymentMode. Actions that need a signed-in user set a pending flag, request login on
 * chanMainActions and are replayed in onNewUser. Children are bound to open a screen or dialog and
 * unbound in the matching out callback, and every lateinit member must be assigned before
 * onAttached runs.
 */
package ua.com.soltetec.components.menu.payment

import app.services2.remoteConfigLogger
import analytics.AnalyticsTracker

import app.mvi.CallTimer
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter

import app.order.payment.PaymentEventDismiss
import app.order.payment.CityPaymentMode
import app.order.payment.EditMode
import app.order.payment.EditPaymentMode
import app.order.payment.OnPaymentMethodClick
import app.order.payment.OnPromoCodeClick
import app.order.payment.PaymentAction
import app.order.payment.PaymentEventBonus
import app.order.payment.PaymentEventClear
import app.order.payment.PaymentEventPromo
import app.order.payment.PaymentEventSubmit
import app.order.payment.PaymentComponentOut as PaymentOut
import app.order.payment.PaymentPromoMode
import app.order.payment.PaymentState
import app.order.payment.PaymentSummary
import app.order.payment.SelectPaymentMode

import app.payment.details.ExitState
import app.payment.details.PaymentDetailsInput

import app.payment2.AddCardOut

import app.core3.MainAction
import app.core3.NoArgEvent

import app.session2.StringArgs

import app.services.MobileServices

import app.layout.Preconditions

import alert.AlertBuilder as AlertDialogBuilder
import alert.AlertOut

import addpromo.PromoInput
import addpromo.PromoOutput

import obsaren.PaymentAlertInput
import obsaren.PaymentAlertOutput

import obrorix.ObroRixInput

import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.api.PaymentRequest
import ua.com.soltetec.client.BuildConfig
import ua.com.soltetec.client.R
import obsaren.PaymentMethodRules
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.order.events.PromoCodeAdded

/**
 * The input picks the mode in onAttached and supplies the amount sent with each load and the
 * currency shown in the add-card alert.
 */
class PaymentComponent(
    private val input: PaymentSummary,
) : ViewLifecycleAdapter() {
    /**
     * isAuthorized gates adding cards, adding promo codes and cashback, and cashbackStatus feeds
     * isCashBackEnabled in edit mode.
     */
    lateinit var stateUser: StateHolder<User>

    lateinit var chanViewModel: ChanViewAction<PaymentState>

    /**
     * The app-wide chosen method: updatePaymentState reads it as the default or fallback
     * selection, and it is overwritten once making a method default succeeds.
     */
    lateinit var chanGlobalPayment: ChanViewAction<PaymentMethod>

    /**
     * Pinged only after an edited method reports changed data, when the 500 ms timer fires.
     */
    lateinit var chanPaymentsChanged: ChanViewAction<Unit>

    lateinit var chanMainActions: ChanViewAction<MainAction>

    lateinit var chanOut: ChanViewAction<PaymentOut>

    lateinit var chanPromoCodeAdded: ChanViewAction<PromoCodeAdded>

    /**
     * Set by onFinishAddPromo; when the select state is rebuilt it takes precedence over the
     * input's promo code.
     */
    private var addedPromoCode: PromoCode? = null

    lateinit var asyncPayment: ExecutableAction<PaymentRequest.Input, Payment>

    lateinit var asyncPaymentDefault: ExecutableAction<PaymentDefaultRequest.In, Any>

    lateinit var childAddCard: ChildComponent<Any?>

    lateinit var childAlert: ChildComponent<Any?>

    lateinit var childAttractivePaymentMethodsAlert: ChildComponent<Any?>

    lateinit var childAddPromoCode: ChildComponent<Any?>

    lateinit var childPromoCodeDetails: ChildComponent<Any?>

    lateinit var childPaymentMethodDetails: ChildComponent<Any?>

    lateinit var childCashbackDetails: ChildComponent<Any?>

    /**
     * Used as a debounce: cancelling before starting means only the last of several edits finished
     * within 500 ms triggers a reload.
     */
    lateinit var timer: CallTimer

    /**
     * Pending flags like this one are set before requesting login and cleared in onNewUser once
     * the deferred action has run.
     */
    private var isNeedToAddCardAfterAuth = false

    private var isNeedToOpenCashbackAfterAuth = false

    /**
     * The bonus method waiting for login; onNewUser opens cashback with it and then clears it.
     */
    private var cashbackPaymentMethod: PaymentMethod? = null

    private var isNeedToAddPromoCodeAfterAuth = false

    private fun addPaymentCard() {
        AnalyticsTracker.logEvent("payment_add_new_card", null, "PaymentScreenAnalytics")
        if(stateUser.value.isAuthorized()) {
            showAddCardInfoAlert()
        } else {
            // NoArgEvent.EventLogin is sent on chanMainActions, and the remembered request runs later in
            // onNewUser.
            isNeedToAddCardAfterAuth = true
            chanMainActions.update { NoArgEvent.EventLogin }
        }
    }

    /**
     * Returns the first code in list order whose canUsePromo accepts the method's type; a null
     * list counts as empty, and null is returned when nothing matches.
     */
    private fun getAvailablePromoCode(paymentMethod: PaymentMethod, promoCodes: List<PromoCode>?): PromoCode? {
        val promoCodes = promoCodes ?: emptyList()
        var availablePromoCode: PromoCode? = null
        for (promoCode in promoCodes) {
            if (promoCode.canUsePromo(paymentMethod.type)) {
                availablePromoCode = promoCode
                break
            }
        }

        return availablePromoCode
    }

    /**
     * Returns the first method flagged default, or null for an empty list or when none is flagged.
     */
    private fun getDefault(methods: List<PaymentMethod>): PaymentMethod? {
        var method: PaymentMethod? = null
        for (m in methods) {
            if (m.default) {
                method = m
                break
            }
        }
        return method
    }

    /**
     * Marks the clicked method default only when its id equals the edit state's default, e.g.
     * default id 7 and clicked id 7 give default = true; a null default gives false.
     */
    private fun getDefaultMethodForSelected(
        method: PaymentMethod,
        viewModel: EditPaymentMode,
    ): PaymentMethod {
        val defaultMethod = viewModel.defaultPaymentMethod
        return method.copy(default = defaultMethod?.id == method.id)
    }

    /**
     * Clears both the loading and error flags in either mode.
     */
    private fun hideProgress() {
        chanViewModel.update {
            when (it) {
                is EditPaymentMode -> it.copy(isLoadingInProgress = false, isLoadedWithError = false)
                is SelectPaymentMode -> it.copy(isLoadingInProgress = false, isLoadedWithError = false)
            }
        }
    }

    /**
     * Fetches methods for input.amount; prevPaymentData is only used afterwards to spot a newly
     * added method.
     */
    private fun loadAndShowPaymentMethods(prevPaymentData: Payment? = null) {
        showProgress()
        val request = PaymentRequest.Input(input.amount)
        asyncPayment.execute(request) { error, paymentData ->
            if (error != null || paymentData == null) {
                showError()
                return@execute
            }
            hideProgress()
            showPaymentMethods(paymentData)
            // A single newly added method is offered to become the default one
            if (prevPaymentData != null && prevPaymentData.paymentMethods.methods.size < paymentData.paymentMethods.methods.size) {
                // List difference by equality: for example 2 methods before and 3 after with one
                // new entry shows the make-default alert, while two new entries show nothing.
                val newPaymentMethod = paymentData.paymentMethods.methods - prevPaymentData.paymentMethods.methods.toSet()
                if (newPaymentMethod.size == 1) {
                    showMakeAddedCardByDefaultAlert(newPaymentMethod[0])
                }
            }
        }
    }

    /**
     * Sends the method id with true; on success it reloads and pushes the method into
     * chanGlobalPayment, and on error only the progress is hidden.
     */
    private fun makePaymentByDefault(paymentMethod: PaymentMethod) {
        showProgress()
        val request = PaymentDefaultRequest.In(paymentMethod.id, true)
        asyncPaymentDefault.execute(request) { error, _ ->
            hideProgress()
            if (error == null) {
                reloadPaymentMethods()
                chanGlobalPayment.update { reduceSelectedPaymentMethod(paymentMethod, it) }
            }
        }
    }

    private fun onAddPromoCode() {
        AnalyticsTracker.logEvent("payment_add_promocode_click", null, "PaymentScreenAnalytics")
        if (stateUser.value.isAuthorized()) {
            childAddPromoCode.bind(PromoInput())
        } else {
            isNeedToAddPromoCodeAfterAuth = true
            chanMainActions.update { NoArgEvent.EventLogin }
        }
    }

    /**
     * A changed edit schedules a debounced reload plus a change ping, while the details child is
     * always unbound.
     */
    fun onFinishEditPaymentMethod(newState: ExitState) {
        if (newState.isDataChanged) {
            timer.cancel()
            timer.startCallback(500L) {
                reloadPaymentMethods()
                chanPaymentsChanged.update { Unit }
            }
        }
        childPaymentMethodDetails.unbind()
    }

    /**
     * The add-card child is unbound in every case; the list reloads only when a card was actually
     * added.
     */
    fun onFinishAddCard(out: AddCardOut) {
        if (out.isDataChanged) reloadPaymentMethods()
        childAddCard.unbind()
    }

    /**
     * Ids come from the alert buttons: 123 is Continue in the add-card alert, 345 is No and 234 is
     * Yes in the card-added alert; both card-added branches expect out.mirror to hold a
     * PaymentMethod.
     */
    fun onAlertChildOut(out: AlertOut) {
        childAlert.unbind()
        when (out.actionId) {
            123 -> {
                AnalyticsTracker.logEvent("add_new_card_continue_click", null, "PaymentScreenAnalytics")
                childAddCard.bind(Unit)
            }
            345 -> {
                Preconditions.logMakeDefault(false)
                val clickedPaymentMethod = out.mirror as PaymentMethod
                // Passing false skips the alternative-method alert; in edit mode the call returns
                // false and changes nothing.
                selectPaymentMethod(clickedPaymentMethod, false)
            }
            234 -> {
                Preconditions.logMakeDefault(true)
                val clickedPaymentMethod = out.mirror as PaymentMethod
                selectPaymentMethod(clickedPaymentMethod, false)
                makePaymentByDefault(clickedPaymentMethod)
            }
        }
    }

    /**
     * A null promo code just closes the child; the list is reloaded either way so the new code can
     * appear.
     */
    fun onFinishAddPromo(out: PromoOutput) {
        val promoCode = out.promoCode
        if(promoCode != null) {
            addedPromoCode = promoCode
            chanPromoCodeAdded.update { applyAddedPromoCode(promoCode, it) }
        }

        childAddPromoCode.unbind()
        reloadPaymentMethods()
    }

    /**
     * A non-empty choice from the alternative-method alert is selected without showing that alert
     * again, and the screen then closes with it.
     */
    fun onAttractivePaymentMethodsAlertOut(out: PaymentAlertOutput) {
        childAttractivePaymentMethodsAlert.unbind()
        if(out.selectedPaymentMethod.isNotEmpty()){
            selectPaymentMethod(out.selectedPaymentMethod, false)
            onBack()
        }
    }

    /**
     * In edit mode a click opens details for that method, or cashback for bonus methods; in select
     * mode it selects the method and closes unless the alternative-method alert was opened
     * instead.
     */
    private fun onPaymentMethodClick(paymentMethod: PaymentMethod) {
        val bundle = AnalyticsTracker.buildBundle("type" to paymentMethod.type.toString())
        AnalyticsTracker.logEvent("payment_method_selected", bundle, "PaymentScreenAnalytics")

        val viewModel = chanViewModel.value
        when (viewModel) {
            is EditPaymentMode -> {
                val updatedPaymentMethod = getDefaultMethodForSelected(paymentMethod, viewModel)
                when (paymentMethod.type) {
                    PaymentType.BONUS -> tryAttachCashback(updatedPaymentMethod)
                    else -> childPaymentMethodDetails.bind(PaymentDetailsInput(updatedPaymentMethod))
                }
            }
            is SelectPaymentMode -> {
                // True means the selection was stored, false means the alternative-method alert is
                // now showing and the screen must stay open.
                val needClose = selectPaymentMethod(paymentMethod, true)
                if (needClose) {
                    onBack()
                }
            }
        }
    }

    fun onCashbackDetailsOut(unit: Unit) {
        childCashbackDetails.unbind()
    }

    fun onObroRixOut(unit: Unit) {
        childPromoCodeDetails.unbind()
    }

    /**
     * In select mode tapping the already selected code deselects it and keeps the screen open,
     * while any other code is selected and the screen closes.
     */
    private fun onPromoCodeClick(promoCode: PromoCode) {
        val viewModel = chanViewModel.value
        when (viewModel) {
            is EditPaymentMode -> childPromoCodeDetails.bind(ObroRixInput(promoCode))
            is SelectPaymentMode -> {
                val selectedCode = viewModel.selectedPromoCode

                if (selectedCode?.id == promoCode.id) {
                    chanViewModel.update { updateState(viewModel, it) }
                } else {
                    chanViewModel.update { updatePromoCodeState(viewModel, promoCode, it) }
                    onBack()
                }
            }
        }
    }

    /**
     * PaymentEventClear reloads without previous data, so no make-default alert can follow it;
     * PaymentEventBonus starts adding a card.
     */
    fun onViewAction(action: PaymentAction) {
        when (action) {
            is PaymentEventClear -> {
                loadAndShowPaymentMethods()
            }
            is PaymentEventSubmit -> onBack()
            is PaymentEventPromo -> onAddPromoCode()
            is PaymentEventBonus -> addPaymentCard()
            is OnPaymentMethodClick -> onPaymentMethodClick(action.method)
            is OnPromoCodeClick -> onPromoCodeClick(action.code)
        }
    }

    /**
     * Builds whose application id contains that text open the method details screen; all others
     * open the cashback details child.
     */
    private fun openCashback(paymentMethod: PaymentMethod) {
        if (BuildConfig.APPLICATION_ID.contains("harpi")) {
            childPaymentMethodDetails.bind(PaymentDetailsInput(paymentMethod))
        } else {
            childCashbackDetails.bind(Unit)
        }
    }

    /**
     * Passes the current payment so loadAndShowPaymentMethods can detect one newly added method.
     */
    private fun reloadPaymentMethods() {
        val payment = chanViewModel.value.payment
        loadAndShowPaymentMethods(prevPaymentData = payment)
    }

    /**
     * Returns whether the method was stored as selected; only select mode stores anything.
     */
    private fun selectPaymentMethod(paymentMethod: PaymentMethod, availableObsaRen: Boolean): Boolean {
        return when (val viewModel = chanViewModel.value) {
            is EditPaymentMode -> false
            is SelectPaymentMode -> {
                if (availableObsaRen) {
                    val payment = viewModel.payment?.paymentMethods
                    if (showObsaRen(paymentMethod, payment)) {
                        return false
                    }
                }

                // The current promo code is kept if it suits the new method's type; otherwise the
                // first suitable code is taken, e.g. a card-only code with cash picked is replaced
                // by the first cash-capable code or by null.
                val promoCodes = viewModel.payment?.promocodes
                val promoCode = viewModel.selectedPromoCode
                val newPromoCode =
                    if (promoCode != null && promoCode.canUsePromo(paymentMethod.type)) {
                        promoCode
                    } else {
                        getAvailablePromoCode(paymentMethod, promoCodes)
                    }
                // Copies the snapshot read at the top of the method rather than the value passed
                // to the update lambda.
                chanViewModel.update {
                    viewModel.copy(
                            selectedPaymentMethod = paymentMethod,
                            selectedPromoCode = newPromoCode
                    )
                }
                true
            }
            else -> false
        }
    }

    /**
     * Shown only to signed-in users; its Continue button returns id 123 to onAlertChildOut.
     */
    private fun showAddCardInfoAlert() {

        AnalyticsTracker.logEvent("add_new_card_alert_view", null, "PaymentScreenAnalytics")

        // An empty currency symbol falls back to the USD symbol, and the body gets that symbol
        // followed by 1.
        var currencySymbol = input.currency.symbol
        if (currencySymbol.isEmpty()) {
            currencySymbol = Currency.USD.symbol
        }

        val alert = AlertDialogBuilder().apply {
            cancelable = true
            setHeader(R.string.ui_payment_alerts_addCard_title)
            setPositiveButton(R.string.buttons_continue, 123)
            viewResId = R.layout.alert_add_payment_card
            viewStringArgs.add(
                R.id.paymentAlertDescription to
                    StringArgs(R.string.ui_payment_alerts_addCard_verificationBody, "${currencySymbol}1")
            )
        }

        childAlert.bind(alert)
    }

    /**
     * Returns true only when the remote flag is on and the rules require an alternative; the alert
     * then offers just the cash and card-to-driver methods from the loaded list.
     */
    private fun showObsaRen(
        paymentMethod: PaymentMethod,
        paymentMethods: PaymentMethods?,
    ): Boolean {
        val needShowObsaRen = remoteConfigLogger.getBooleanOrFalse("attractivePaymentMethods_paymentSelection")
        val methods = paymentMethods?.methods ?: emptyList()
        val needObsaRen =
            PaymentMethodRules.needsAlternativePayment(paymentMethod, methods)

        return if (!needShowObsaRen || !needObsaRen) false else {
            val availablePaymentMethods = methods.filter {
                it.type == PaymentType.CASH || it.type == PaymentType.CARD_TO_DRIVER
            }
            val input = PaymentAlertInput(
                    paymentMethod,
                    availablePaymentMethods,
                    StringArgs(R.string.ui_payment_attractive_attention)
            )
            childAttractivePaymentMethodsAlert.bind(input)
            true
        }
    }

    /**
     * Stops loading and sets the error flag in either mode.
     */
    private fun showError() {
        chanViewModel.update {
            when (it) {
                is EditPaymentMode -> it.copy(isLoadingInProgress = false, isLoadedWithError = true)
                is SelectPaymentMode -> it.copy(isLoadingInProgress = false, isLoadedWithError = true)
            }
        }
    }

    /**
     * Not cancelable, so the user must answer; No returns 345 and Yes returns 234 to
     * onAlertChildOut.
     */
    private fun showMakeAddedCardByDefaultAlert(newPaymentMethod: PaymentMethod) {
        childAlert.bind(AlertDialogBuilder().apply {
            cancelable = false
            setHeader(R.string.ui_payment_alerts_cardAdded_title, newPaymentMethod.description)
            setMessage(R.string.ui_payment_alerts_cardAdded_body)
            setNegativeButton(R.string.buttons_no, 345)
            setPositiveButton(R.string.buttons_yes, 234)
            messageArg = newPaymentMethod
        })
    }

    /**
     * Passes this component so updatePaymentState can read the input, the global method and the
     * added promo code.
     */
    private fun showPaymentMethods(paymentData: Payment) {
        chanViewModel.update { updatePaymentState(paymentData, this, it) }
    }

    /**
     * Starts loading and clears any earlier error in either mode.
     */
    private fun showProgress() {
        chanViewModel.update {
            when (it) {
                is EditPaymentMode -> it.copy(isLoadingInProgress = true, isLoadedWithError = false)
                is SelectPaymentMode -> it.copy(isLoadingInProgress = true, isLoadedWithError = false)
            }
        }
    }

    /**
     * Non-bonus methods are ignored; without a signed-in user the method is kept and opened after
     * login.
     */
    private fun tryAttachCashback(paymentMethod: PaymentMethod) {
        if (paymentMethod.type != PaymentType.BONUS) {
            return
        }

        if (stateUser.value.isAuthorized()) {
            openCashback(paymentMethod)
        } else {
            this.cashbackPaymentMethod = paymentMethod
            isNeedToOpenCashbackAfterAuth = true
            chanMainActions.update { NoArgEvent.EventLogin }
        }
    }

    /**
     * Edit mode resets to a fresh edit state and loads from the server; select mode resets to a
     * fresh select state and shows the payment data from the input without a request.
     */
    override fun onAttached() {
        super.onAttached()

        when (input) {
            is EditMode -> {
                AnalyticsTracker.logEvent("payment_view", null, "PaymentScreenAnalytics")
                chanViewModel.update { EditPaymentMode() }
                loadAndShowPaymentMethods()
            }
            is CityPaymentMode -> {
                chanViewModel.update { SelectPaymentMode() }
                showPaymentMethods(paymentData = input.paymentData)
            }
        }
    }

    /**
     * Acts only when the user goes from signed out to signed in; it rebuilds the screen through
     * onAttached and then replays pending actions in the order card, promo code, cashback.
     */
    fun onNewUser(newUser: User, oldUser: User) {
        if (newUser.isAuthorized() && !oldUser.isAuthorized()) {
            onAttached()
            if (isNeedToAddCardAfterAuth) {
                showAddCardInfoAlert()
                isNeedToAddCardAfterAuth = false
            }

            if (isNeedToAddPromoCodeAfterAuth) {
                childAddPromoCode.bind(PromoInput())
                isNeedToAddPromoCodeAfterAuth = false
            }

            if (isNeedToOpenCashbackAfterAuth) {
                cashbackPaymentMethod?.let { openCashback(it) }
                cashbackPaymentMethod = null
                isNeedToOpenCashbackAfterAuth = false
            }
        }
    }

    /**
     * The back event is always consumed. EditPaymentMode emits PaymentEventDismiss; SelectPaymentMode
     * emits the selected method and promo code, either of which may be null.
     */
    override fun onBack(): Boolean {
        val viewModel = chanViewModel.value
        when (viewModel) {
            is EditPaymentMode -> chanOut.update { PaymentEventDismiss.INSTANCE }
            is SelectPaymentMode -> {
                chanOut.update { handleOut(viewModel, it) }
            }
        }
        return true
    }

    companion object {
        /** Channel transforms of [app.menu.news.NewsFunctionSwitch]: sign-in requests, closing and the states this screen sets. */
        @JvmStatic fun toPaymentModel(action: MainAction): MainAction = NoArgEvent.EventLogin
        @JvmStatic fun toSubmit(action: MainAction): MainAction = NoArgEvent.EventLogin
        @JvmStatic fun toAddCard(action: MainAction): MainAction = NoArgEvent.EventLogin
        @JvmStatic fun toOutCancel(out: PaymentOut): PaymentOut = PaymentEventDismiss.INSTANCE
        @JvmStatic fun toViewModel(state: PaymentState): PaymentState = EditPaymentMode()
        @JvmStatic fun toComponentOut(state: PaymentState): PaymentState = SelectPaymentMode()
        /**
         * Like toAddCardOut and toEventOutChild below, these mirror showProgress, hideProgress and
         * showError as pure transforms, passing other states through unchanged.
         */
        @JvmStatic fun toAddCardModel(state: PaymentState): PaymentState = when (state) {
            is EditPaymentMode -> state.copy(isLoadingInProgress = true, isLoadedWithError = false)
            is SelectPaymentMode -> state.copy(isLoadingInProgress = true, isLoadedWithError = false)
            else -> state
        }
        @JvmStatic fun toAddCardOut(state: PaymentState): PaymentState = when (state) {
            is EditPaymentMode -> state.copy(isLoadingInProgress = false, isLoadedWithError = false)
            is SelectPaymentMode -> state.copy(isLoadingInProgress = false, isLoadedWithError = false)
            else -> state
        }
        @JvmStatic fun toEventOutChild(state: PaymentState): PaymentState = when (state) {
            is EditPaymentMode -> state.copy(isLoadingInProgress = false, isLoadedWithError = true)
            is SelectPaymentMode -> state.copy(isLoadingInProgress = false, isLoadedWithError = true)
            else -> state
        }
        @JvmStatic fun toEventBack(unit: Unit) = Unit

        /** The select screen's state with its promo code deselected. */
        @JvmStatic
        fun updateState(viewModel: PaymentState, state: PaymentState): PaymentState =
            (viewModel as SelectPaymentMode).copy(selectedPromoCode = null)

        /** The output of the select screen: its method and promo code, either of which may be null. */
        @JvmStatic
        fun handleOut(viewModel: PaymentState, out: PaymentOut): PaymentOut =
            (viewModel as SelectPaymentMode).let { PaymentPromoMode(it.selectedPaymentMethod, it.selectedPromoCode) }

        /** The global payment once [paymentMethod] is saved as the default. */
        @JvmStatic
        fun reduceSelectedPaymentMethod(paymentMethod: PaymentMethod, selected: PaymentMethod): PaymentMethod = paymentMethod

        /** The notice of the added promo code. */
        @JvmStatic
        fun applyAddedPromoCode(promoCode: PromoCode, added: PromoCodeAdded): PromoCodeAdded = PromoCodeAdded(promoCode)

        /** The select screen's state with [promoCode] chosen; PromoCode.EMPTY is stored as no selection. */
        fun updatePromoCodeState(viewModel: PaymentState, promoCode: PromoCode, state: PaymentState): PaymentState =
            (viewModel as SelectPaymentMode).copy(selectedPromoCode = if (promoCode != PromoCode.EMPTY) promoCode else null)

        /** The state with the loaded payment data and the method and promo code it selects. */
        fun updatePaymentState(paymentData: Payment, component: PaymentComponent, state: PaymentState): PaymentState =
            with(component) {
                // Edit mode uses the global method as default when it is non-empty, else the first
                // flagged default in the data, and enables cashback unless its status is
                // NotActivated.
                when (state) {
                    is EditPaymentMode -> state.copy(
                        paymentData = paymentData,
                        defaultPaymentMethod = chanGlobalPayment.value.takeIf { method -> method.isNotEmpty() } ?: getDefault(paymentData.paymentMethods.methods),
                        isCashBackEnabled = stateUser.value.cashbackStatus != User.CashbackStatus.NotActivated
                    )
                    is SelectPaymentMode -> {
                        // Selection order: the state's own non-empty method, then the input's
                        // method in select mode, then the global method.
                        val selectedPaymentMethod = state.selectedPaymentMethod?.takeIf { method -> method.isNotEmpty() }
                            ?: (input as? CityPaymentMode)?.selectedPaymentMethod
                            ?: chanGlobalPayment.value
                        // The state's current promo code is not consulted, so each reload restores
                        // the added code or, failing that, the input's code.
                        val selectedPromoCode = addedPromoCode?.copy()
                            ?: (input as? CityPaymentMode)?.selectedPromoCode
                        state.copy(
                                paymentData = paymentData,
                                selectedPaymentMethod = selectedPaymentMethod,
                                selectedPromoCode = selectedPromoCode
                        )
                    }
                    else -> state
                }
            }
    }
}
