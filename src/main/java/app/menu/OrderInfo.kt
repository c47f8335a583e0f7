/*
 * One order row for the menu. withSelected rebuilds it with only isSelected replaced, just as
 * copy(isSelected = selected) would.
 */
package app.menu

import app.session2.StringArgs
import ua.com.soltetec.models.order.OrderStatus

data class OrderInfo(
    val id: Long,
    val isSelected: Boolean,
    val address:StringArgs,
    val orderStatus: OrderStatus,
    val hasChanges: Boolean,
    val hasUnreadChatMessages:Boolean
) {
    companion object {
        @JvmStatic
        fun withSelected(withInfo: OrderInfo, selected: Boolean): OrderInfo{
            with(withInfo){
                return OrderInfo(id,selected,address,orderStatus,hasChanges, hasUnreadChatMessages)
            }
        }
    }
}
