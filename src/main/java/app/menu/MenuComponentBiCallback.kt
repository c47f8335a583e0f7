/*
 * Binds a MenuComponent to one of two two-argument handlers as a Function2. Type 0 calls onUser
 * with two Users, and type 1 calls onActiveOrderChanged with two Orders. The same choice sets the
 * member name and JVM signature reported by the reference.
 */
package app.menu

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order

class MenuComponentBiCallback(
    component: MenuComponent,
    val type: Int
) : FunctionReferenceImpl(
    2,
    component,
    MenuComponent::class.java,
    if (type != 1) "onUser" else "onActiveOrderChanged",
    if (type != 1) {
        "onUser(Lua/com/soltetec/models/User;Lua/com/soltetec/models/User;)V"
    } else {
        "onActiveOrderChanged(Lua/com/soltetec/models/order/Order;Lua/com/soltetec/models/order/Order;)V"
    },
    0
), Function2<Any?, Any?, Any?> {

    private val component: MenuComponent
        get() = receiver as MenuComponent

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            // Both arguments are cast, so a value of any other type throws ClassCastException
            // before the handler runs.
            0 -> component.onUser(p1 as User, p2 as User)
            else -> component.onActiveOrderChanged(p1 as Order, p2 as Order)
        }
        return Unit
    }
}
