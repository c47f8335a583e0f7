/*
 * Adapts a channel callback to its target. Index 0 passes a ViewModel to an alert's onRender, and
 * any other index passes a ViewAction to a component's onViewAction. It always returns Unit.
 */
package obsaren

import obsaren.PaymentSheetViewModel as ViewModel
import ua.com.soltetec.components.common.alert.payments.AttractivePaymentMethodsComponent

class ViewReferenceAdapter(
    private val owner: Any,
    val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(rawArg: Any?): Any? {
        when (index) {
            0 -> (owner as AttractivePaymentMethodsAlert).onRender(rawArg as ViewModel)
            else -> (owner as AttractivePaymentMethodsComponent).onViewAction(rawArg as ViewAction)
        }
        return Unit
    }
}
