/*
 * Wraps one of two change handlers on the orders component as a two-argument function: kind 0 for
 * the active order changing and kind 1 for the user changing. The companion supplies the
 * reference's name and signature, and invoke casts both arguments and calls the handler.
 */
package app.orders

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order

/** Two-argument function reference to an [OrdersManagerComponent] change handler, selected by [kind]. */
class OrdersManagerPairRef(
    component: OrdersManagerComponent,
    private val kind: Int
) : FunctionReferenceImpl(
    2,
    component,
    OrdersManagerComponent::class.java,
    nameOf(kind),
    signatureOf(kind),
    0
), Function2<Any?, Any?, Any?> {

    /**
     * Any kind other than 0 calls onUserChanged, so both arguments must then be User objects; Unit
     * is returned either way.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> (receiver as OrdersManagerComponent)
                .onActiveOrderChanged(p1 as Order, p2 as Order)
            else -> (receiver as OrdersManagerComponent)
                .onUserChanged(p1 as User, p2 as User)
        }
        return Unit
    }

    private companion object {
        fun nameOf(kind: Int): String =
            if (kind == 1) "onUserChanged" else "onActiveOrderChanged"

        fun signatureOf(kind: Int): String =
            if (kind == 1) {
                "onUserChanged(Lua/com/soltetec/models/User;Lua/com/soltetec/models/User;)V"
            } else {
                "onActiveOrderChanged(Lua/com/soltetec/models/order/Order;Lua/com/soltetec/models/order/Order;)V"
            }
    }
}
