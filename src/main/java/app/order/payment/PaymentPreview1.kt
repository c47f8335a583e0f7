/*
 * Shows the payment view in select mode with sample data; PaymentPreviews.lambda1 wraps it, and
 * each view event goes to a remembered NewsFunctionSwitch.
 */
package app.order.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.menu.news.NewsFunctionSwitch
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethods

object PaymentPreview1 {
    @Composable
    operator fun invoke() {
        val visaMethod = PaymentSamples.visaMethod
        val promoCode = PaymentSamples.promoCodeWithVisa
        // Visa, cash and bonus methods with three promo codes; the visa method and the first promo
        // code are passed as the selected ones.
        val state = SelectPaymentMode(
            paymentData = Payment(
                PaymentMethods(listOf(visaMethod, PaymentSamples.cashMethod, PaymentSamples.bonusMethod), true),
                listOf(promoCode, PaymentSamples.promoCodeWithVisaAlt, PaymentSamples.promoCodeNoTypes)
            ),
            selectedPaymentMethod = visaMethod,
            selectedPromoCode = promoCode
        )
        // Remembered, so onEvent stays the same across recompositions.
        val onEvent = remember { NewsFunctionSwitch(6) }
        PaymentView.paymentContent(state) { onEvent(it) }
    }
}
