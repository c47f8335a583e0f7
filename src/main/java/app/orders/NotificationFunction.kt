package app.orders

import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.models.NotificationModel

/**
 * func selects the behaviour: 0 maps the argument to a chat order id, any other value returns the
 * captured notification.
 */
class NotificationFunction(private val func: Int,private val notification: NotificationModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (func) {
            // The cast throws if the argument is not a Long.
            0 -> return OrdersManagerComponent.chatMessagesOrderId(notification, p1 as Long)
            else -> {
                // the argument must be a notification, but the captured one is returned
                p1 as NotificationModel
                notification
            }
        }
    }
}
