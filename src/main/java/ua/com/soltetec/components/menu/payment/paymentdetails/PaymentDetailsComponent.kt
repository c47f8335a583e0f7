/*
 * Drives a payment method details screen. On attach it fills the view model from the input method
 * and the current user, then turns view actions and dialog results into edits of that method.
 * Rename and delete go through an options alert whose icon ids lead to a text picker or to a
 * delete confirmation, and each child is unbound when its result arrives. A default-flag change, a
 * description change or a delete runs an async request, and only on success updates
 * input.paymentMethod and the view model and sets isDataChanged, which the ExitState sent through
 * chanOut reports.
 */
package ua.com.soltetec.components.menu.payment.paymentdetails

import alert.AlertBuilder
import alert.AlertOut
import app.core3.MainAction
import mainscreen.MainActions
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.payment.details.Confirm
import app.payment.details.Decline
import app.payment.details.Dismiss
import app.payment.details.ExitState
import app.payment.details.PaymentAction
import app.payment.details.PaymentDetailsInput
import app.payment.details.PaymentDetailsViewModel
import app.payment.details.Retry
import app.session2.StringArgs
import app.compose.layout.FieldUpdateOut
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldInput
import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.api.PaymentDescriptionRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.PaymentType

class PaymentDetailsComponent(private val input: PaymentDetailsInput) : ViewLifecycleAdapter() {
    /**
     * Set to true after any successful save or delete and never reset, so the exit state reports a
     * change even if a later request fails.
     */
    private var isDataChanged = false

    /**
     * The channels, state, children and actions below must be assigned before onAttached or any
     * action runs, since reading an unassigned lateinit property throws.
     */
    lateinit var chanViewModel: ChanViewAction<PaymentDetailsViewModel>
    lateinit var chanOut: ChanViewAction<ExitState>
    lateinit var chanMainActions: ChanViewAction<MainAction>
    lateinit var chanGlobalPayment: ChanViewAction<PaymentMethod>

    lateinit var stateUser: StateHolder<User>

    lateinit var childAlert: ChildComponent<Any?>
    lateinit var childNamePicker: ChildComponent<Any?>

    lateinit var asyncDeleteCard: ExecutableAction<String, Any>
    lateinit var asyncPaymentDescription: ExecutableAction<PaymentDescriptionRequest.In, Any>
    lateinit var asyncPaymentDefault: ExecutableAction<PaymentDefaultRequest.In, Any>

    /**
     * Action id of the delete alert's confirm button. It differs from the option icon ids 1 and 2
     * and the close id 0, so onDialogResult can tell which alert answered.
     */
    private val alertDeleteActionId = 100


    private fun deleteCard() {
        // Only VISA and MASTERCARD methods get the confirmation, so option 2 does nothing for
        // other types.
        when (input.paymentMethod.type) {
            PaymentType.VISA,
            PaymentType.MASTERCARD -> {
                val alert = AlertBuilder()
                alert.setHeader(R.string.ui_payment_details_deleteCard)
                alert.setMessage(R.string.terms_tech_mask, input.paymentMethod.description)
                // A null action id matches no branch in onDialogResult, so declining only closes
                // the alert.
                alert.setNegativeButton(R.string.buttons_no, null)
                alert.setPositiveButton(R.string.buttons_yes, alertDeleteActionId)

                childAlert.bind(alert)
            }

            else -> {}
        }
    }

    private fun editDescription() {
        // Uses the same card-type rule as deleteCard. canBeEmpty lets the name be cleared, and the
        // picker's result comes back through onRequestComponentResult.
        if (isAllowEditDescription(input.paymentMethod))
            childNamePicker.bind(
                UpdateTextFieldInput(
                    title = StringArgs(R.string.ui_payment_details_paymentTitleCardName),
                    field = TextInputField(input.paymentMethod.description),
                    canBeEmpty = true
                )
            )
    }

    private fun isAllowEditDescription(paymentMethod: PaymentMethod): Boolean {
        return when (paymentMethod.type) {
            PaymentType.VISA,
            PaymentType.MASTERCARD -> true

            else -> false
        }
    }

    private fun saveDefault(paymentMethod: PaymentMethod, default: Boolean) {
        // An unauthorized user gets a login request instead, and nothing is sent.
        if (stateUser.value.isAuthorized()) {
            // If the flag already matches, for example a request for true on a method that is
            // already default, no request is made and progress is only hidden.
            if (paymentMethod.default != default) {
                chanViewModel.update { it.copy(showProgress = true) }
                // Progress is hidden in the callback whether or not the request fails. On failure
                // the method and the global payment stay unchanged.
                asyncPaymentDefault.execute(
                    PaymentDefaultRequest.In(paymentMethod.id, default)
                ) { error, _ ->
                    chanViewModel.update { it.copy(showProgress = false) }
                    if (error == null) {
                        isDataChanged = true
                        // Replacing the input's method means later toggles and renames start from
                        // the saved state.
                        input.paymentMethod = input.paymentMethod.copy(default = default)
                        chanViewModel.update { it.copy(paymentMethod = input.paymentMethod) }
                        // the global payment becomes this method, or is cleared when it is no longer default
                        chanGlobalPayment.update {
                            if (default) input.paymentMethod else PaymentMethod.EMPTY
                        }
                    }
                }
            } else chanViewModel.update { it.copy(showProgress = false) }
        } else chanMainActions.update { MainActions.Login }
    }

    private fun showOptionsAlert() {
        // Repeated requests while an alert is bound are ignored, so only one alert is shown at a
        // time.
        if (!childAlert.isBound) {
            val alert = AlertBuilder()
            // Close uses id 0, which matches no branch in onDialogResult, so it only closes the
            // alert.
            alert.setNegativeButton(R.string.buttons_close, 0)
            alert.viewResId = R.layout.options_alert_payments_view
            // Icon ids 1 and 2 are routed in onDialogResult to editDescription and deleteCard.
            alert.addViewIcon(R.id.alertRename, 1)
            alert.addViewIcon(R.id.alertDeleteCard, 2)

            childAlert.bind(alert)
        }
    }

    private fun updatePaymentMethodDescription(newDescription: String) {
        // Skips the request when the text is unchanged or the card type is not editable. Unlike
        // the other saves, no progress is shown here.
        if (newDescription != input.paymentMethod.description
            && isAllowEditDescription(input.paymentMethod)
        )
            asyncPaymentDescription.execute(
                PaymentDescriptionRequest.In(input.paymentMethod.id, newDescription)
            ) { error, _ ->
                if (error == null) {
                    isDataChanged = true
                    input.paymentMethod = input.paymentMethod.copy(
                        description = newDescription
                    )
                    chanViewModel.update { it.copy(paymentMethod = input.paymentMethod) }
                }
            }
    }

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update {
            it.copy(
                paymentMethod = input.paymentMethod,
                user = stateUser.value
            )
        }
    }

    override fun onBack(): Boolean {
        // Returning true marks back as handled, and the exit state carries whether anything was
        // saved.
        chanOut.update { ExitState(isDataChanged) }
        return true
    }

    fun onDialogResult(out: AlertOut) {
        // Unbinding comes first for every result. Choosing option 2 therefore binds a fresh
        // confirmation alert into the same child after the options alert closes.
        childAlert.unbind()

        when (out.actionId) {
            alertDeleteActionId -> {
                chanViewModel.update { it.copy(showProgress = true) }
                asyncDeleteCard.execute(input.paymentMethod.id) { error, _ ->
                    chanViewModel.update { it.copy(showProgress = false) }
                    if (error == null) {
                        isDataChanged = true
                        // A successful delete leaves the screen at once with isDataChanged true.
                        // On error the screen stays open with progress hidden.
                        chanOut.update { ExitState(isDataChanged) }
                    }
                }
            }

            2 -> deleteCard()

            1 -> editDescription()
        }
    }

    fun onRequestComponentResult(out: FieldUpdateOut) {
        // The picker is unbound for every result, but only a TextInputField leads to a save. Any
        // other field type is ignored.
        childNamePicker.unbind()
        when (val field = out.updatedField) {
            is TextInputField -> updatePaymentMethodDescription(field.value)
            else -> Unit
        }
    }

    /**
     * The toggle reads the flag from the view model's current method. For example, default false
     * requests true, and on success the global payment becomes this method.
     */
    fun onViewAction(action: PaymentAction) {
        when (action) {
            is Confirm -> onBack()
            is Decline -> saveDefault(
                paymentMethod = input.paymentMethod,
                default = !chanViewModel.value.paymentMethod.default
            )
            is Retry -> showOptionsAlert()
            is Dismiss -> editDescription()
        }
    }

    /**
     * Each helper returns the same value as one of the update lambdas above, reading the
     * component's private fields, which companion code can access. Several of them ignore the
     * state, method or action they receive.
     */
    companion object {
        /** The global payment once the default flag is saved: this method, or none when no longer default. */
        fun selectDefaultMethod(default: Boolean, component: PaymentDetailsComponent, method: PaymentMethod): PaymentMethod =
            if (default) component.input.paymentMethod else PaymentMethod.EMPTY

        /** The exit result on back: whether anything changed. */
        fun withBackResult(component: PaymentDetailsComponent, state: ExitState): ExitState = ExitState(component.isDataChanged)

        /** The model on attach: the input's method and the current user. */
        fun withUserAndMethod(component: PaymentDetailsComponent, model: PaymentDetailsViewModel): PaymentDetailsViewModel =
            model.copy(paymentMethod = component.input.paymentMethod, user = component.stateUser.value)

        /** The model with the method whose default flag was saved. */
        fun withCurrentMethodState(component: PaymentDetailsComponent, model: PaymentDetailsViewModel): PaymentDetailsViewModel =
            model.copy(paymentMethod = component.input.paymentMethod)

        /** The model with the method whose description was saved. */
        fun withCurrentMethod(component: PaymentDetailsComponent, model: PaymentDetailsViewModel): PaymentDetailsViewModel =
            model.copy(paymentMethod = component.input.paymentMethod)

        /** The exit result after the card was deleted. */
        fun withDataChangedFlag(component: PaymentDetailsComponent, state: ExitState): ExitState = ExitState(component.isDataChanged)

        /** Progress shown while the default flag is saved. */
        fun markSaveStarted(model: PaymentDetailsViewModel): PaymentDetailsViewModel = model.copy(showProgress = true)

        /** Progress hidden once the default flag is saved. */
        fun resetSaveFlag(model: PaymentDetailsViewModel): PaymentDetailsViewModel = model.copy(showProgress = false)

        /** The sign-in request for an unauthorized user. */
        fun returnNoUpdate(action: MainAction): MainAction = MainActions.Login

        /** Progress shown while the card is deleted. */
        fun markDialogShown(model: PaymentDetailsViewModel): PaymentDetailsViewModel = model.copy(showProgress = true)

        /** Progress hidden once the card is deleted. */
        fun clearSaveFlag(model: PaymentDetailsViewModel): PaymentDetailsViewModel = model.copy(showProgress = false)

        /** Progress hidden when the default flag already matches. */
        fun clearFlags(model: PaymentDetailsViewModel): PaymentDetailsViewModel = model.copy(showProgress = false)
    }
}
