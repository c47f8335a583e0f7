/*
 * Wraps a PaymentViewModel and, inside an animated-visibility scope, draws its price details with
 * PaymentLinksAlert.PriceDetails, padded 16dp on start, end and bottom but not on top.
 */
package app.ui.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmInline
value class AnimatedTitle(private val paymentState: PaymentViewModel) {
    @Composable
    fun AnimatedVisibilityScope.details() {
        PaymentLinksAlert.PriceDetails(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            priceDetails = paymentState.priceDetails,
        )
    }
}
