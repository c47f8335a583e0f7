package ua.com.soltetec.models

/**
 * @property [items] список может не содержать элементов.
 */
data class PassengersList(val items: List<Passenger> = emptyList())
