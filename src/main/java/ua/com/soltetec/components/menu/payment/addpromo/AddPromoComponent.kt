package ua.com.soltetec.components.menu.payment.addpromo

import addpromo.AddPromoAction
import addpromo.AddPromoViewModel
import addpromo.BackAction
import addpromo.OnEditPromo
import addpromo.PromoInput
import addpromo.PromoOutput
import app.mvi.ErrorResponse
import addpromo.SaveAction
import events.notifyPromoResult
import app.mvi.ChanViewAction
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode

class AddPromoComponent(private val input: PromoInput) : ViewLifecycleAdapter() {
    lateinit var chanViewModel: ChanViewAction<AddPromoViewModel>
    lateinit var chanPaymentsChanged: ChanViewAction<Unit>
    lateinit var chanOut: ChanViewAction<PromoOutput>
    lateinit var asyncAddPromo: ExecutableAction<String, PromoCode>

    /**
     * The view starts with the code passed in through input.
     */
    override fun onAttached() {
        super.onAttached()
        (chanViewModel as StateChannel<AddPromoViewModel>).update { it.copy(promoCode = input.promoCode) }
    }

    /**
     * Leaving emits PromoOutput(null), meaning no code was added. Returning true marks the back
     * press as handled.
     */
    override fun onBack(): Boolean {
        (chanOut as StateChannel<PromoOutput>).update { PromoOutput(null) }
        return true
    }

    fun onViewAction(action: AddPromoAction) {
        when (action) {
            is OnEditPromo -> {
                (chanViewModel as StateChannel<AddPromoViewModel>).update {
                    // Any edit clears the previous error, so a stale message doesn't stay next to
                    // new text.
                    it.copy(promoCode = action.newPromoCode, error = null)
                }
            }
            is BackAction -> {
                onBack()
            }
            is SaveAction -> {
                saveAndExit()
            }
        }
    }

    private fun saveAndExit() {
        val promoCode = (chanViewModel as StateChannel<AddPromoViewModel>).value.promoCode
        // An empty code is rejected here without calling asyncAddPromo, but the failed result is
        // still reported through notifyPromoResult.
        if (promoCode.isEmpty()) {
            (chanViewModel as StateChannel<AddPromoViewModel>).update {
                it.copy(error = ImmutableStringArgs(R.string.ui_payment_details_invalidPromoCode))
            }
            notifyPromoResult(false)
        } else {
            (chanViewModel as StateChannel<AddPromoViewModel>).update { it.copy(showProgress = true) }
            // showProgress was set just before this call, and both branches below reset it to false.
            asyncAddPromo.execute(promoCode) { error, code ->
                notifyPromoResult(error == null)
                // On success, payment listeners are told before chanOut gets the code.
                if (error == null) {
                    (chanViewModel as StateChannel<AddPromoViewModel>).update { it.copy(showProgress = false) }
                    (chanPaymentsChanged as StateChannel<Unit>).update { Unit }
                    (chanOut as StateChannel<PromoOutput>).update { withPromoCode(code, it) }
                } else {
                    (chanViewModel as StateChannel<AddPromoViewModel>).update { updateAddPromoState(this, error, it) }
                }
            }
        }
    }

    companion object {
        /** The edited code without the previous error, as [addpromo.PromoCallback] applies it. */
        @JvmStatic
        fun applyViewAction(action: AddPromoAction, viewModel: AddPromoViewModel): AddPromoViewModel =
            viewModel.copy(promoCode = (action as OnEditPromo).newPromoCode, error = null)
        /** The output with the accepted promo code. */
        @JvmStatic
        fun withPromoCode(promoCode: PromoCode?, out: PromoOutput): PromoOutput = PromoOutput(promoCode)

        /** The input's promo code in the view model, as [app.loyalty.ui.LoyaltyActionHandler] maps it. */
        @JvmStatic
        fun applyInputPromo(component: AddPromoComponent, viewModel: AddPromoViewModel): AddPromoViewModel =
            viewModel.copy(promoCode = component.input.promoCode)
        /** The model with the error of a failed check and progress hidden. */
        fun updateAddPromoState(component: AddPromoComponent, error: ErrorResponse, model: AddPromoViewModel): AddPromoViewModel {
            // error code 1 means the promo code was rejected; otherwise show the server message if any
            val errorText = if (error.code == 1) {
                ImmutableStringArgs(R.string.ui_payment_details_invalidPromoCode)
            } else {
                val message = error.message
                if (!message.isNullOrEmpty()) {
                    ImmutableStringArgs(message)
                } else {
                    // Used when the error has no message text to show.
                    ImmutableStringArgs(R.string.terms_error_errorLoadingData)
                }
            }
            return model.copy(error = errorText, showProgress = false)
        }

        /** The output on back: no promo code. */
        fun clearPromoCode(out: PromoOutput): PromoOutput = PromoOutput(null)

        /** The model with the invalid promo code error. */
        fun showInvalidPromoError(model: AddPromoViewModel): AddPromoViewModel =
            model.copy(error = ImmutableStringArgs(R.string.ui_payment_details_invalidPromoCode))

        /** Progress shown while the code is checked. */
        fun showLoading(model: AddPromoViewModel): AddPromoViewModel = model.copy(showProgress = true)

        /** Progress hidden once the code is checked. */
        fun clearLoading(model: AddPromoViewModel): AddPromoViewModel = model.copy(showProgress = false)

        /** The payments-changed notice. */
        fun ignoreUnit(unit: Unit) = Unit
    }
}
