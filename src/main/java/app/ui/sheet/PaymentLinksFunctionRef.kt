/*
 * Adapts a channel callback to a call on the payment sheet or its component, chosen by
 * dispatchIndex. Index 0 passes a new view model to the sheet. Index 1 carries out a component
 * action on the sheet's context. Every other index forwards a view action to the component.
 */
package app.ui.sheet

import app.order.payment.PaymentAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import ua.com.soltetec.components.orders.accepted.payment.PaymentLinksComponent
import display.StatusBarUtils

internal class PaymentLinksFunctionRef(
    private val receiver: Any?,
    private val dispatchIndex: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (dispatchIndex) {
            0 -> {
                val paymentViewModel = p1 as PaymentViewModel
                (receiver as PaymentLinksAlert2).bindViewModel(paymentViewModel)
            }
            1 -> {
                val action = p1 as PaymentAction
                val view = receiver as PaymentLinksAlert2
                when (action) {
                    is CopyText -> {
                        // When no clipboard service is returned, the safe call skips the copy and
                        // the action is dropped without notice.
                        val clipboardManager = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        clipboardManager?.setPrimaryClip(ClipData.newPlainText("label", action.text))
                    }
                    is OpenWebLink -> {
                        val intent = Intent(Intent.ACTION_VIEW, action.link)
                        // Launches the link through StatusBarUtils, using the sheet's context and
                        // no options.
                        StatusBarUtils.startActivity(view.context, intent, null)
                    }
                }
            }
            else -> {
                val params = p1 as PaymentLinksViewAction
                (receiver as PaymentLinksComponent).onViewAction(params)
            }
        }
    }
}
