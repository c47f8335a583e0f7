/*
 * Drives a screen where a card is added through a web form. On attach, it puts a form URL (built
 * from the user's session id and the chosen language) and the language code into the view model
 * channel. onViewAction routes the screen's actions to one of four paths: back handling, success,
 * error handling, or an alert about an outdated web view. Results leave through channels: chanOut
 * carries the screen's output, chanPaymentsChanged signals changed payment methods, chanToast
 * shows messages and chanUpdateWebView requests a web view update. Every state holder and channel
 * is lateinit, so each must be assigned before onAttached or any handler runs.
 */
package ua.com.soltetec.components.menu.payment.addcard

import analytics.AnalyticsTracker

import app.bootstrap.BooleanConstants
import customalert.Out as AlertOut
import customalert.ViewModelBuilder as AlertViewModel
import app.mvi.ChanViewAction as Chan
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.payment2.AddCardAction
import app.payment2.AddCardOut
import app.payment2.AddCardViewModel
import app.payment2.BackAction
import app.payment2.CardAdded
import app.payment2.RequestError
import app.payment2.ShowWebViewAlertAction
import app.session2.StringArgs

import ua.com.soltetec.api.AddCardRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.settings.Settings

/**
 * Overrides the lifecycle hooks onAttached and onBack from ViewLifecycleAdapter. onViewAction and
 * onAlertOut are public entry points for the view and for the child alert.
 */
class AddCardComponent : ViewLifecycleAdapter() {

    /**
     * Both holders are read each time a URL is built, so every URL uses the session and language
     * current at that moment, not those seen at attach time.
     */
    lateinit var stateUser: StateHolder<User>
    lateinit var stateSettings: StateHolder<Settings>

    /**
     * Some writes to these channels ignore the prior value and return a new object or Unit, so
     * they act as plain signals.
     */
    lateinit var chanOut: Chan<AddCardOut>
    lateinit var chanPaymentsChanged: Chan<Unit>
    lateinit var chanViewModel: Chan<AddCardViewModel>
    lateinit var chanUpdateWebView: Chan<Unit>
    lateinit var chanToast: Chan<ToastModel>

    /**
     * Bound in showUpdateWebViewAlert and unbound in onAlertOut.
     */
    lateinit var childAlert: ChildComponent<AlertViewModel>

    /**
     * Calls super first, then copies the current view model with a new form URL and language code.
     * All other fields keep their values.
     */
    override fun onAttached() {
        super.onAttached()

        chanViewModel.update {
            it.copy(
                url = AddCardRequest(
                    AddCardRequest.In(
                        session = stateUser.value.sessionId,
                        lang = stateSettings.value.language
                    )
                ).getUrl(),
                appLanguageCode = stateSettings.value.language.languageCode
            )
        }
    }

    /**
     * Returns true on both branches, so this component always treats back as handled.
     */
    override fun onBack(): Boolean {
        // When the flag is set, back only closes the screen without reporting a card
        if (BooleanConstants.backClosesScreen) {
            chanOut.update {
                AddCardOut()
            }
        } else {
            // Without the flag, back takes the success path with a null id. No analytics event is
            // logged, but payments are still reported as changed and the output has isDataChanged
            // set to true.
            onCarAdded(null)
        }
        return true
    }

    /**
     * Any AddCardAction subtype outside these four cases does nothing. BackAction reuses onBack
     * and drops its Boolean result.
     */
    fun onViewAction(action: AddCardAction) {
        when (action) {
            is ShowWebViewAlertAction -> showUpdateWebViewAlert()
            is BackAction -> onBack()
            is CardAdded -> onCarAdded(action.id)
            is RequestError -> handleError(action.error)
        }
    }

    private fun handleError(error: String?) {
        // A null error is not logged. It then matches no case below, so the generic error toast is
        // shown.
        error?.let {
            AnalyticsTracker.logEvent(
                name = "add_new_card_error",
                params = AnalyticsTracker.buildBundle("error_code" to error)
            )
        }
        // Matching is exact. The invalid CVV, declined, invalid card and expired card codes show a
        // toast and rebuild the form URL so the web form loads again. Insufficient funds, card
        // limit and 3-D Secure failure only show a toast. Any other string, such as
        // "payment_card_limit" in lowercase, falls to the generic toast.
        when (error) {
            "PAYMENT_INVALID_CVV" -> onInvalidCvv()
            "PAYMENT_INSUFFICIENT_FUNDS" -> onInsufficientFunds()
            "PAYMENT_TRANSACTION_DECLINED" -> onTransactionDeclined()
            "PAYMENT_CARD_LIMIT" -> onCardLimit()
            "PAYMENT_INVALID_CARD" -> onInvalidCard()
            "PAYMENT_EXPIRED_CARD" -> onExpiredCard()
            "PAYMENT_THREE_DS_FAIL" -> onThreeDsFail()
            else -> chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_error) }
        }
    }

    /**
     * The id only decides whether the success event is logged. Both channel writes happen for any
     * id, null included.
     */
    private fun onCarAdded(id: String?) {
        id?.let {
            AnalyticsTracker.logEvent(name = "add_new_card_successful")
        }
        // Sent before chanOut on every path, so the payments signal always comes before the
        // screen's output.
        chanPaymentsChanged.update { }
        chanOut.update {
            AddCardOut(
                isDataChanged = true,
                addedPaymentMethodId = id
            )
        }
    }

    /**
     * Shows the toast first, then swaps only the url field of the view model. The URL is built
     * from the session and language held at this moment.
     */
    private fun onInvalidCvv() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_invalidCvv) }
        chanViewModel.update {
            it.copy(
                url = AddCardRequest(
                    AddCardRequest.In(
                        session = stateUser.value.sessionId,
                        lang = stateSettings.value.language
                    )
                ).getUrl()
            )
        }
    }

    private fun onInsufficientFunds() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_insufficientFunds) }
    }

    /**
     * Follows the same toast-then-reload steps as onInvalidCvv, with the declined-transaction
     * message.
     */
    private fun onTransactionDeclined() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_transactionDeclinedAdd) }
        chanViewModel.update {
            it.copy(
                url = AddCardRequest(
                    AddCardRequest.In(
                        session = stateUser.value.sessionId,
                        lang = stateSettings.value.language
                    )
                ).getUrl()
            )
        }
    }

    private fun onCardLimit() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_cardLimit) }
    }

    /**
     * Follows the same toast-then-reload steps, with the invalid card message.
     */
    private fun onInvalidCard() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_invalidCard) }
        chanViewModel.update {
            it.copy(
                url = AddCardRequest(
                    AddCardRequest.In(
                        session = stateUser.value.sessionId,
                        lang = stateSettings.value.language
                    )
                ).getUrl()
            )
        }
    }

    /**
     * Follows the same toast-then-reload steps, with the expired card message.
     */
    private fun onExpiredCard() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_expiredCard) }
        chanViewModel.update {
            it.copy(
                url = AddCardRequest(
                    AddCardRequest.In(
                        session = stateUser.value.sessionId,
                        lang = stateSettings.value.language
                    )
                ).getUrl()
            )
        }
    }

    private fun onThreeDsFail() {
        chanToast.update { ToastModel.create(R.string.ui_payment_cardErrors_threeDsFail) }
    }

    /**
     * The alert can be cancelled without pressing a button. Skip passes null as its action, and
     * update passes ACTION_UPDATE_CHROME, which onAlertOut checks for.
     */
    private fun showUpdateWebViewAlert() {
        childAlert.bind(
            AlertViewModel().apply {
                setHeader(
                    StringArgs(R.string.ui_payment_details_addNewCardAndroid_webviewOutOfDateTitle)
                )
                message = StringArgs(R.string.ui_payment_details_addNewCardAndroid_webviewOutOfDateMessage)
                isCancelable = true
                setNegativeButton(StringArgs(R.string.buttons_skip), null)
                setPositiveButton(StringArgs(R.string.buttons_update), ACTION_UPDATE_CHROME)
            }
        )
    }

    /**
     * Unbinds the alert for every outcome, so it closes whichever way it ended. Only
     * ACTION_UPDATE_CHROME then signals chanUpdateWebView; any other action id just closes it.
     */
    fun onAlertOut(out: AlertOut) {
        childAlert.unbind()
        when (out.actionId) {
            ACTION_UPDATE_CHROME -> chanUpdateWebView.update { }
        }
    }

    companion object {

        // Action id of the alert's update button
        private const val ACTION_UPDATE_CHROME = 1

        /** Channel transforms of [app.menu.news.NewsFunctionSwitch]: the error toasts and outputs of this screen. */
        @JvmStatic fun toToast(unit: Unit) = Unit
        /**
         * Ignores its argument and returns an AddCardOut built with default values.
         */
        @JvmStatic fun mapOut(out: AddCardOut): AddCardOut = AddCardOut()
        @JvmStatic fun toNextToast(unit: Unit) = Unit
        /**
         * Each function from here to toCardOut ignores its argument and returns a toast with a
         * fixed message.
         */
        @JvmStatic fun copyToast(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_error)
        @JvmStatic fun toEnabledModel(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_invalidCvv)
        @JvmStatic fun toCardModel(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_insufficientFunds)
        @JvmStatic fun toCardRequest(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_transactionDeclinedAdd)
        @JvmStatic fun toCardOut(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_cardLimit)
        /** The add-card form URL for the component's session and language. */
        private fun formUrl(component: AddCardComponent): String = AddCardRequest(
            AddCardRequest.In(
                session = component.stateUser.value.sessionId,
                lang = component.stateSettings.value.language
            )
        ).getUrl()

        /** The model on attach: a fresh form URL and the app's language code. */
        fun attachWithWebViewUrl(component: AddCardComponent, model: AddCardViewModel): AddCardViewModel =
            model.copy(url = formUrl(component), appLanguageCode = component.stateSettings.value.language.languageCode)

        /** The model with a fresh form URL after an invalid card. */
        fun updateUrlOnInvalidCard(component: AddCardComponent, model: AddCardViewModel): AddCardViewModel =
            model.copy(url = formUrl(component))

        /** The model with a fresh form URL after an expired card. */
        fun updateUrlOnExpiredCard(component: AddCardComponent, model: AddCardViewModel): AddCardViewModel =
            model.copy(url = formUrl(component))

        /** The model with a fresh form URL after a declined transaction. */
        fun updateUrlOnTransactionDeclined(component: AddCardComponent, model: AddCardViewModel): AddCardViewModel =
            model.copy(url = formUrl(component))

        /** The model with a fresh form URL after an invalid CVV. */
        fun updateUrlOnInvalidCvv(component: AddCardComponent, model: AddCardViewModel): AddCardViewModel =
            model.copy(url = formUrl(component))

        /** The card limit toast. */
        fun cardLimitToast(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_cardLimit)

        /** The 3-D Secure failure toast. */
        fun threeDsFailToast(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_threeDsFail)

        /** The invalid CVV toast. */
        fun invalidCvvToast(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_cardErrors_invalidCvv)

    }

}
