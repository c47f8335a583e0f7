/*
 * Maps an input for the check view: kind 0 builds a chat message from a ViewResult, and any other
 * kind ignores the input and returns the invoice toast.
 */
package app.check

import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.models.ToastModel

class CheckEventMapper(val view: CheckView, val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> CheckView.buildChatMessage(view, obj as ViewResult)
            else -> ToastModel.create(view.context.getString(R.string.ui_order_complete_invoice_toast))
        }
    }
}
