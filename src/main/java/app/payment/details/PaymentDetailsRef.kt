/*
 * Wraps a component or a view as a one-argument function reference, with kind choosing the target.
 * The superclass gets arity 1, the receiver, an owner class, a method name and a signature. invoke
 * makes the call: kind 0 sends a text-field result to the component, kind 1 binds a view model on
 * the view, and any other kind passes a PaymentAction to the component.
 */
package app.payment.details

import app.compose.layout.FieldUpdateOut
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsComponent

class PaymentDetailsRef(
        receiver: Any?,
        @JvmField val kind: Int
) : FunctionReferenceImpl(
        1,
        receiver,
        if (kind == 1) PaymentDetailsView::class.java else PaymentDetailsComponent::class.java,
        when (kind) {
            1 -> "onRender"
            2 -> "onViewAction"
            else -> "onRequestComponentResult"
        },
        when (kind) {
            1 -> "onRender(Lua/com/soltetec/components/menu/payment/paymentdetails/PaymentDetailsComponent\$ViewModel;)V"
            2 -> "onViewAction(Lua/com/soltetec/components/menu/payment/paymentdetails/PaymentDetailsView\$ViewAction;)V"
            else -> "onRequestComponentResult(Lua/com/soltetec/components/common/text/UpdateTextFieldComponent\$Out;)V"
        },
        0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> (receiver as PaymentDetailsComponent).onRequestComponentResult(p1 as FieldUpdateOut)
            1 -> (receiver as PaymentDetailsView).bindViewModel(p1 as PaymentDetailsViewModel)
            else -> (receiver as PaymentDetailsComponent).onViewAction(p1 as PaymentAction)
        }
        // Every branch returns Unit, whatever the receiver's method does.
        return Unit
    }
}
