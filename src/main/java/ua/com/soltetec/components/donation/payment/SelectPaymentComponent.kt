/*
 * Manages the payment-method picker for a donation and reports the choice through chanOut. It
 * starts from the methods in input, hides any whose type is in input.notAllowedTypes, and opens
 * the add-card child at once when nothing is allowed and nothing is preselected. After a card is
 * added with changed data, it reloads methods through asyncGetDonationInfo, replaces its list and,
 * if nothing was preselected, selects the new card. Each output carries the current list only when
 * it differs from the input list.
 */
package ua.com.soltetec.components.donation.payment

import app.payment.callbacks.DefaultPaymentOption
import app.payment.callbacks.NoPaymentOption
import app.payment.callbacks.ActionLambda
import app.payment.callbacks.SelectPaymentIn
import app.payment.callbacks.SelectPaymentMethodAction
import app.payment.callbacks.SelectPaymentOut
import app.payment.callbacks.SelectPaymentViewModel

import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter

import app.payment2.AddCardOut

import app.mappers.toViewModel

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.promo.donation.DonationInfo

class SelectPaymentComponent(private val input: SelectPaymentIn) : ViewLifecycleAdapter() {

    /**
     * Starts as the input list and is replaced only by a successful reload. The outputs compare it
     * against the input list to decide whether to report it.
     */
    private var paymentMethods: List<PaymentMethod> = input.paymentMethods.methods
    /**
     * Id from the last add-card flow, used after a reload to find and select the new card.
     */
    private var addedPaymentMethodId: String? = null
    lateinit var chanViewModel: ChanViewAction<SelectPaymentViewModel>
    lateinit var chanOut: ChanViewAction<SelectPaymentOut>
    lateinit var childAddCard: ChildComponent<Unit>
    lateinit var asyncGetDonationInfo: ExecutableAction<Unit, DonationInfo>

    private fun reloadPaymentMethods() {
        // Progress is shown before the call and hidden in the callback, whether the call succeeds
        // or fails.
        chanViewModel.update { it.copy(inProgress = true) }
        asyncGetDonationInfo.execute(Unit) { error: ErrorResponse?, donationInfo: DonationInfo? ->
            chanViewModel.update { it.copy(inProgress = false) }
            // On an error or a null result, the old list and view model stay as they were.
            if (error == null && donationInfo != null) {
                paymentMethods = donationInfo.availablePaymentMethods.methods
                updateViewModel()
                // Selection happens only when the caller preselected nothing, so an explicit
                // preselection is never replaced by the new card.
                if (input.selectedPaymentMethod == null && addedPaymentMethodId != null) {
                    val allowed = if (input.notAllowedTypes.isEmpty()) paymentMethods
                    else paymentMethods.filter { m ->
                        !input.notAllowedTypes.contains(m.type)
                    }
                    // If the new card's id is absent from the reloaded list, or its type is not
                    // allowed, nothing is emitted and the picker stays open.
                    val selected = allowed.firstOrNull { m ->
                        m.id == addedPaymentMethodId
                    }
                    if (selected != null) {
                        chanOut.update { mapReloadedSelectionState(this, selected, it) }
                    }
                }
            }
        }
    }

    private fun updateViewModel() {
        chanViewModel.update { viewModel -> mapUpdatedViewModelState(this, viewModel) }
    }

    override fun onAttached() {
        super.onAttached()
        val allowed = if (input.notAllowedTypes.isEmpty()) input.paymentMethods.methods
        else input.paymentMethods.methods.filter { m ->
            !input.notAllowedTypes.contains(m.type)
        }
        // For example, if input holds only methods of a disallowed type and nothing is
        // preselected, allowed is empty, so the add-card flow opens at once instead of showing an
        // empty list.
        if (allowed.isEmpty() && input.selectedPaymentMethod == null) {
            childAddCard.bind(Unit)
        }
        updateViewModel()
    }

    override fun onBack(): Boolean {
        chanOut.update { mapBackState(this, it) }
        return true
    }

    fun onFinishAddCard(out: AddCardOut) {
        // The id is stored before the reload starts so that the reload callback can match it.
        childAddCard.unbind()
        addedPaymentMethodId = out.addedPaymentMethodId
        // Without a data change, no reload happens and the stored id is never used for selection.
        if (out.isDataChanged) {
            reloadPaymentMethods()
        }
    }

    fun onViewAction(action: ActionLambda) {
        // DefaultPaymentOption behaves like back and keeps the preselected method. A picked method
        // is looked up by id in the current list, so an id not found there emits nothing.
        when (action) {
            is DefaultPaymentOption -> onBack()

            is NoPaymentOption -> childAddCard.bind(Unit)

            is SelectPaymentMethodAction -> paymentMethods
                .firstOrNull { m ->
                    m.id == action.paymentMethod.id
                }
                ?.let { m ->
                    chanOut.update { mapSelectedMethodState(this, m, it) }
                }
        }
    }

    companion object {
        /** The model of the allowed methods, the preselected one and whether a card can be added. */
        @JvmStatic
        fun mapUpdatedViewModelState(component: SelectPaymentComponent, viewModel: SelectPaymentViewModel): SelectPaymentViewModel =
            with(component) {
                val canAdd = input.paymentMethods.isPaymentCardAddEnabled
                // Filters the current list rather than the input one, so reloaded methods appear
                // in the view.
                val allowed = paymentMethods
                    .run {
                        if (input.notAllowedTypes.isEmpty()) this
                        else filter { m ->
                            !input.notAllowedTypes.contains(m.type)
                        }
                    }
                    .map { m -> m.toViewModel() }
                // The preselection is always taken from input, so neither a reload nor an added
                // card changes it here.
                val selected = input.selectedPaymentMethod?.toViewModel()
                viewModel.copy(
                    isPaymentCardAddEnabled = canAdd,
                    paymentMethods = allowed,
                    selectedPaymentMethod = selected
                )
            }

        /** The output on back: the preselected method, with the list only when it was reloaded. */
        @JvmStatic
        fun mapBackState(component: SelectPaymentComponent, out: SelectPaymentOut): SelectPaymentOut =
            with(component) {
                // If no reload happened, paymentMethods is still the input list, so == holds and
                // null is passed.
                val changedMethods = if (paymentMethods == input.paymentMethods.methods) null else paymentMethods
                SelectPaymentOut(selectedPaymentMethod = input.selectedPaymentMethod, updatedPaymentMethods = changedMethods)
            }

        /**
         * The output with the chosen method. List == compares elements in order, so a reload with
         * equal contents counts as unchanged and passes null.
         */
        @JvmStatic
        fun mapSelectedMethodState(component: SelectPaymentComponent, method: PaymentMethod, out: SelectPaymentOut): SelectPaymentOut =
            with(component) {
                val changedMethods = if (paymentMethods == input.paymentMethods.methods) null else paymentMethods
                SelectPaymentOut(selectedPaymentMethod = method, updatedPaymentMethods = changedMethods)
            }

        /** The output with the card added and picked after a reload, and the reloaded list. */
        @JvmStatic
        fun mapReloadedSelectionState(component: SelectPaymentComponent, selected: PaymentMethod, out: SelectPaymentOut): SelectPaymentOut =
            SelectPaymentOut(selectedPaymentMethod = selected, updatedPaymentMethods = component.paymentMethods)

        /** Progress shown while the payment methods reload. */
        fun mapLoadingState(state: SelectPaymentViewModel): SelectPaymentViewModel = state.copy(inProgress = true)

        /** Progress hidden once the payment methods are reloaded. */
        fun mapLoadedState(state: SelectPaymentViewModel): SelectPaymentViewModel = state.copy(inProgress = false)
    }
}
