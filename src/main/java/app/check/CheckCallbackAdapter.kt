/*
 * Turns one callback object into many channel listeners. Each instance holds a receiver and an
 * integer code, and invoke casts both the receiver and the incoming value to the types that code
 * expects before making one call.
 */
package app.check

import app.amount.AmountOutput
import app.compose.layout.FieldUpdateOut
import app.ui.sheet.PaymentLinkOut
import ua.com.soltetec.components.orders.accepted.check.CheckComponent
import ua.com.soltetec.components.orders.accepted.check.CheckView

/**
 * Forwards a channel value to [CheckComponent] or [CheckView], chosen by [callbackId].
 */
class CheckCallbackAdapter(
    private val receiver: Any?,
    private val callbackId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = when (callbackId) {
        0 -> (receiver as CheckComponent).onCommentResult(
            p1 as FieldUpdateOut
        )

        1 -> (receiver as CheckComponent).onTipsSelectorResult(p1 as AmountOutput)
        2 -> (receiver as CheckComponent).onPaymentLinksAlertOut(p1 as PaymentLinkOut)
        3 -> (receiver as CheckComponent).onViewResult(p1 as ViewResult)
        4 -> (receiver as CheckView).bindModel(p1 as CheckViewModel)
        5 -> (receiver as CheckView).bindInvoice(p1 as InvoiceDownloadingInfo)
        6 -> {
            (receiver as CheckView).let {
                // Any non-empty set, such as one with a single changed id, marks a pending order,
                // while an empty set clears it; the badge is redrawn either way.
                it.hasPendingOrder = (p1 as Set<*>).isNotEmpty()
                it.updateOrdersBadge()
            }
        }

        7 -> (receiver as CheckView).setNavBarPadding(p1 as Unit)
        // Codes 8, 9 and every other value ignore p1 and only redraw the badge.
        8 -> (receiver as CheckView).updateOrdersBadge()
        9 -> (receiver as CheckView).updateOrdersBadge()
        else -> (receiver as CheckView).updateOrdersBadge()
    }
}
