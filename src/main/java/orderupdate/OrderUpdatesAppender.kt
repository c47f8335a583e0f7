/*
 * Appends one status entry for the active order to an array: type 0 adds Impossible, and any other
 * type adds InProgress.
 */
package orderupdate

import ua.com.soltetec.models.order.OrderUpdates

class OrderUpdatesAppender(
    private val controller: OrderUpdatesController,
    private val type: Int
) : (Array<OrderUpdates>) -> Array<OrderUpdates> {

    override fun invoke(updates: Array<OrderUpdates>): Array<OrderUpdates> {
        val item = when (type) {
            0 -> OrderUpdates(controller.activeOrder.id, OrderUpdates.Status.Impossible)
            else -> OrderUpdates(controller.activeOrder.id, OrderUpdates.Status.InProgress)
        }
        // With two existing updates the result has size 3: indices 0 and 1 are copied, and index 2
        // gets the new item.
        return Array<OrderUpdates>(updates.size + 1) { index ->
            if (updates.size > index) updates[index] else item
        }
    }
}
