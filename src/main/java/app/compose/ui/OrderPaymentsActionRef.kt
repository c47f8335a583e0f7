/*
 * Makes an arity-one function reference whose reflective owner, name and JVM signature describe
 * the method it forwards to. Kind 0 routes add-card output to onFinishAddCard and kind 1 routes
 * view actions to onViewAction, both on an OrderPaymentsComponent receiver. Kind 2 routes a view
 * model to bindViewModel on an OrderPaymentsView.
 */
package app.compose.ui

import app.order.payment.PaymentAction
import app.payment2.AddCardOut
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent

/**
 * The receiver passed as fx must match the kind's owner, or the cast in invoke fails. The three
 * companion helpers must stay in step for each kind used.
 */
class OrderPaymentsActionRef(fx: Any, val kind: Int) : FunctionReferenceImpl(1, fx, owner(kind), name(kind), signature(kind), 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (receiver as OrderPaymentsComponent).onFinishAddCard(p1 as AddCardOut)
        1 -> (receiver as OrderPaymentsComponent).onViewAction(p1 as PaymentAction)
        else -> (receiver as OrderPaymentsView).bindViewModel(p1 as OrderPaymentsViewModel)
    }

    private companion object {
        fun owner(kind: Int): Class<*> = when (kind) {
            2 -> OrderPaymentsView::class.java
            else -> OrderPaymentsComponent::class.java
        }

        fun name(kind: Int) = when (kind) {
            1 -> "onViewAction"
            2 -> "bindViewModel"
            else -> "onFinishAddCard"
        }

        fun signature(kind: Int) = when (kind) {
            1 -> "onViewAction(Lua/com/soltetec/components/orders/accepted/updates/payment/OrderPaymentsView\$ViewAction;)V"
            2 -> "bindViewModel(Lua/com/soltetec/components/orders/accepted/updates/payment/OrderPaymentsComponent\$ViewModel;)V"
            else -> "onFinishAddCard(Lua/com/soltetec/components/menu/payment/addcard/AddCardComponent\$Out;)V"
        }
    }
}
