/*
 * Render state for the order-time view: the selected index and one Triple per item.
 */
package app.order.time

import app.session2.StringArgs

data class OrderTimeViewModel(
    val selectedIndex: Int,
    val items: List<Triple<Int, StringArgs, Boolean>>
) {
    override fun toString(): String = "ViewModel(selectedIndex=$selectedIndex, items=$items)"
}
