/*
 * Immutable display state for one place, with a default for every field, so PlaceViewModel() gives
 * a blank entry.
 */
package app.neworder

import app.session2.StringArgs

data class PlaceViewModel(
    val name: StringArgs = StringArgs.EMPTY,
    val names: List<StringArgs> = emptyList(),
    val address: String = "",
    val showButton: Boolean = false,
    val showCount: Boolean = false,
    val showWork: Boolean = false,
    val showHome: Boolean = false,
    val isDelivery: Boolean = false,
) {
    /**
     * Counts as empty when name, address and names are all empty, whatever the boolean flags hold.
     */
    fun isEmpty() = name.isEmpty() && address.isEmpty() && names.isEmpty()
}
