/*
 * Passes the previous and current order, in that order, to ChatComponent.onActiveOrderChanged.
 */
package chat.ui

import ua.com.soltetec.components.orders.accepted.chat.ChatComponent
import ua.com.soltetec.models.order.Order

class ActiveOrderChangedReference(private val component: ChatComponent) : (Order, Order) -> Unit {
    override fun invoke(prev : Order, current : Order){
        component.onActiveOrderChanged(prev, current)
    }
}
