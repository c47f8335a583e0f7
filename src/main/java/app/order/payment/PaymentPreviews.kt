package app.order.payment

import androidx.compose.runtime.Composable

/**
 * The composable lambdas of the payment previews: select mode, edit mode and the check icon.
 */
object PaymentPreviews {
    val lambda1: @Composable () -> Unit = { PaymentPreview1() }
    val lambda2: @Composable () -> Unit = { PaymentPreview2() }
    val lambda3: @Composable () -> Unit = { CheckIconContent.Content() }
}
