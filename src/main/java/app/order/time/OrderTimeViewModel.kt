package app.order.time

import ua.com.soltetec.models.order.OrderTime

data class OrderTimeViewModel(
    val selectedIndex: Int,
    val items: List<OrderTime>
) {
    /**
     * Prints as "ViewModel(...)" instead of the class name.
     */
    override fun toString(): String = "ViewModel(selectedIndex=$selectedIndex, items=$items)"
}
