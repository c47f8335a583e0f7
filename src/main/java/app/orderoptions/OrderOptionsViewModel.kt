package app.orderoptions

import ua.com.soltetec.models.Passenger

/**
 * State of the order options screen: the passenger, the option rows, the order kind, the progress
 * of an update, whether the choice changed, and the new price text when the choice changes it.
 */
data class OrderOptionsViewModel(
    val passenger: Passenger = Passenger.EMPTY,
    val options: List<OrderOption> = emptyList(),
    val isDelivery: Boolean = false,
    val isActiveOrder: Boolean = false,
    val inProgress: Boolean = false,
    val selectionChanged: Boolean = false,
    val newOrderPrice: String? = null,
) {
    /** Ids of the selected options. */
    fun selectedOptionIds(): Set<String> = options.filter { it.isSelected }.map { it.id }.toSet()
}
