/*
 * Carries a web link for the payment sheet to open in a viewer.
 */
package app.ui.sheet

import app.order.payment.PaymentAction
import android.net.Uri

data class OpenWebLink(
    val link: Uri,
) : PaymentAction()
