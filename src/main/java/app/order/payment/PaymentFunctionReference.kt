/*
 * Turns one receiver and an integer kind into a Function1 that forwards its single argument to one
 * of several handler methods. The constructor passes FunctionReferenceImpl an arity of 1, the
 * bound receiver, a declaring class, a method name and a JVM signature, all picked from kind.
 * invoke then dispatches on the same kind, casting the receiver and the argument before the call.
 * Kind and receiver must agree: kinds 0 to 6 need a PaymentComponent receiver and every other kind
 * needs a PaymentView2 one, or the cast throws ClassCastException.
 */
package app.order.payment

import app.payment2.AddCardOut
import addpromo.PromoOutput
import obsaren.PaymentAlertOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.payment.details.ExitState
import ua.com.soltetec.components.menu.payment.PaymentComponent

// Bound one-argument function reference; kind selects the target method.
internal class PaymentFunctionReference(receiver: Any?, val kind: Int) : FunctionReferenceImpl(
    1, receiver,
    if(kind == 7)
        PaymentView2::class.java
    else
        PaymentComponent::class.java,
    when(kind) {
        /**
         * Kinds 1 to 7 each report their own method name; every other kind reports
         * onObroRixOut.
         */
        1 -> "onCashbackDetailsOut"
        2 -> "onFinishEditPaymentMethod"
        3 -> "onFinishAddCard"
        4 -> "onFinishAddPromo"
        5 -> "onAttractivePaymentMethodsAlertOut"
        6 -> "onViewAction"
        7 -> "onRender"
        else -> "onObroRixOut"
    },
    when(kind) {
        // Each signature is in JVM descriptor form, with the parameter type in brackets and V for
        // a void return, and it pairs with the name chosen above for the same kind.
        1 -> "onCashbackDetailsOut(Lkotlin/Unit;)V"
        2 -> "onFinishEditPaymentMethod(Lua/com/soltetec/components/menu/payment/paymentdetails/PaymentDetailsComponent\$Out;)V"
        3 -> "onFinishAddCard(Lua/com/soltetec/components/menu/payment/addcard/AddCardComponent\$Out;)V"
        4 -> "onFinishAddPromo(Lua/com/soltetec/components/menu/payment/addpromo/AddPromoComponent\$Out;)V"
        5 -> "onAttractivePaymentMethodsAlertOut(Lua/com/soltetec/components/common/alert/payments/AttractivePaymentMethodsComponent\$Out;)V"
        6 -> "onViewAction(Lua/com/soltetec/components/menu/payment/PaymentView\$ViewAction;)V"
        7 -> "onRender(Lua/com/soltetec/components/menu/payment/PaymentComponent\$ViewModel;)V"
        else -> "onObroRixOut(Lkotlin/Unit;)V"
    },
    0
), Function1<Any?, Any?> {

    // The receiver is cast before the argument, so for a given call a wrong receiver fails first;
    // the value returned is whatever the called method returns.
    override fun invoke(p1: Any?): Any? {
        // Only kind 0 reaches onObroRixOut; kind 7 and every kind outside 0 to 6 cast the
        // receiver to PaymentView2 and call onRender.
        return when(kind) {
            1 -> (this.receiver as PaymentComponent).onCashbackDetailsOut(p1 as Unit)
            2 -> (this.receiver as PaymentComponent).onFinishEditPaymentMethod(p1 as ExitState)
            // Example: kind 3 with a PaymentComponent receiver and an AddCardOut argument calls
            // onFinishAddCard with that argument.
            3 -> (this.receiver as PaymentComponent).onFinishAddCard(p1 as AddCardOut)
            4 -> (this.receiver as PaymentComponent).onFinishAddPromo(p1 as PromoOutput)
            5 -> (this.receiver as PaymentComponent).onAttractivePaymentMethodsAlertOut(p1 as PaymentAlertOutput)
            6 -> (this.receiver as PaymentComponent).onViewAction(p1 as PaymentAction)
            0 -> (this.receiver as PaymentComponent).onObroRixOut(p1 as Unit)
            else -> (this.receiver as PaymentView2).bindViewModel(p1 as PaymentState)
        }
    }
}
