package app.orderoptions

import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.Option

/**
 * Output of the order options screen: the options it was opened with, the options and passenger
 * chosen, and [exit] once the choice is made.
 */
data class OrderOptionsOut(
    val inOptions: Set<Option> = emptySet(),
    val outOptions: List<Option> = emptyList(),
    val outPassenger: Passenger = Passenger.EMPTY,
    val exit: Boolean = false,
)
