/*
 * Routes values that arrive on payment-details channels to a PaymentDetailsComponent. The index
 * picks both the handler and the type p1 is cast to. Index 0 ignores alert results whose
 * componentId is not the component's class name. The other indices call static helpers on the
 * component with an ExitState or a PaymentDetailsViewModel and return what the helper returns.
 */
package app.payment.details

import alert.AlertOut
import ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsComponent

class PaymentDetailsDispatch(
        @JvmField val component: PaymentDetailsComponent,
        @JvmField val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when(index) {
            0 -> {
                p1 as AlertOut
                // only results of alerts opened by this component are handled
                if(p1.componentId == PaymentDetailsComponent::class.java.name) {
                    component.onDialogResult(p1)
                }
                return Unit
            }
            1 -> return PaymentDetailsComponent.withBackResult(component, p1 as ExitState)
            2 -> return PaymentDetailsComponent.withUserAndMethod(component, p1 as PaymentDetailsViewModel)
            3 -> return PaymentDetailsComponent.withCurrentMethodState(component, p1 as PaymentDetailsViewModel)
            4 -> return PaymentDetailsComponent.withCurrentMethod(component, p1 as PaymentDetailsViewModel)
            else -> return PaymentDetailsComponent.withDataChangedFlag(component, p1 as ExitState)
        }
    }
}
