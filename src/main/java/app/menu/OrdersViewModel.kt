/*
 * Menu orders state: the new-order selection flag plus OrderInfo rows.
 */
package app.menu

data class OrdersViewModel(val isNewOrderSelected: Boolean, val ordersInfo: List<OrderInfo>)
