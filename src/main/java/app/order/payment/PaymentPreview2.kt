/*
 * Shows the payment view in edit mode with the same sample methods and promo codes as
 * PaymentPreview1; PaymentPreviews.lambda2 wraps it.
 */
package app.order.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.menu.news.NewsFunctionSwitch
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethods

object PaymentPreview2 {
    @Composable
    operator fun invoke() {
        // Only paymentData is passed here, so no method or promo code is given as selected.
        val state = EditPaymentMode(
            paymentData = Payment(
                PaymentMethods(listOf(PaymentSamples.visaMethod, PaymentSamples.cashMethod, PaymentSamples.bonusMethod), true),
                listOf(PaymentSamples.promoCodeWithVisa, PaymentSamples.promoCodeWithVisaAlt, PaymentSamples.promoCodeNoTypes)
            )
        )
        // Remembered, so onEvent stays the same across recompositions.
        val onEvent = remember { NewsFunctionSwitch(7) }
        PaymentView.paymentContent(state) { onEvent(it) }
    }
}
