/*
 * Immutable place display data in which every field defaults to empty or false.
 */
package app.ordersearch

import app.session2.StringArgs

data class PlaceViewModel(
    val name: StringArgs = StringArgs.EMPTY,
    val names: List<String> = listOf(),
    val address: String = "",
    val showCount: Boolean = false
)
