/*
 * Packs a PaymentViewModel and a flag into one Pair so that the value class can hold both. It then
 * draws PaymentLinksAlert.TitlePrice from the model's price details, with the flag passed as
 * showMoreInfo.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@JvmInline
value class TitleButton(private val paymentLinksParams: Pair<PaymentViewModel, Boolean>) {
    constructor(
        paymentState: PaymentViewModel,
        enabled: Boolean,
    ) : this(paymentState to enabled)

    @Composable
    fun BoxScope.title(modifier: Modifier) {
        PaymentLinksAlert.TitlePrice(
            modifier = modifier,
            priceDetails = paymentLinksParams.first.priceDetails,
            showMoreInfo = paymentLinksParams.second,
        )
    }
}
