/*
 * Builds the welcome promo dialog's view model from the component input, which supplies an
 * optional custom title and an optional promo code. When attached, it writes that model to
 * chanViewModel. A view result whose action is WelcomePromoIdle.INSTANCE closes the dialog through
 * chanOut. applyWelcomePromoState gives callers outside the class the same mapping.
 */
package ua.com.soltetec.components.promo.welcome

import com.google.android.gms.internal.measurement.PriceFormatter
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import app.promo.welcome.PromoCodeInfo
import app.promo.welcome.ViewModel2 as PromoViewModel
import app.promo.welcome.WelcomePromoCodeInput
import app.promo.welcome.WelcomePromoIdle
import app.promo.welcome.ViewResult as WelcomePromoFormResult
import ua.com.soltetec.models.PromoCode

internal class WelcomePromoCodeComponent(private val input: WelcomePromoCodeInput) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<PromoViewModel>
    lateinit var chanOut: ChanViewAction<Unit>

    override fun onAttached() {
        super.onAttached()

        chanViewModel.update { toPromoViewModel(it) }
    }

    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    fun onViewResult(result: WelcomePromoFormResult) {
        when (result.action) {
            // Every other action is ignored and leaves the dialog open.
            WelcomePromoIdle.INSTANCE -> onBack()
        }
    }

    companion object {
        /** The welcome promo code of the input, formatted for the view. */
        @JvmStatic
        fun applyWelcomePromoState(component: WelcomePromoCodeComponent, model: PromoViewModel): PromoViewModel =
            component.toPromoViewModel(model)

        private fun WelcomePromoCodeComponent.toPromoViewModel(it: PromoViewModel): PromoViewModel {
            val customTitle = input.customTitle
            // With no welcome promo code, promoCodeInfo is null and the view relies on the custom
            // title alone.
            val promoCodeInfo = input.welcomePromoCode?.let { promoCode ->
                val discountValueFormatted = when (promoCode.type) {
                    // toInt drops the fraction, so a value of 15.9 shows as "15%".
                    PromoCode.Type.PERCENT -> "${promoCode.value.toInt()}%"
                    // Fixed discounts are formatted as a price in the promo code's own currency.
                    PromoCode.Type.FIXED -> PriceFormatter.formatPrice(promoCode.value, promoCode.currency)
                }
                PromoCodeInfo(discountValueFormatted, promoCode.trips)
            }
            // copy keeps every other field of the incoming model and overwrites only these two,
            // including with null.
            return it.copy(customTitle = customTitle, promoCodeInfo = promoCodeInfo)
        }
    }

}
