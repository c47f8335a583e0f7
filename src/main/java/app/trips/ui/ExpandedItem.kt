/*
 * Holds an expanded entry's id, item type and position; EMPTY is a fixed instance whose position
 * is -1.
 */
package app.trips.ui

import ua.com.soltetec.components.menu.trips.ItemType

data class ExpandedItem(
    val id: String,
    val type: ItemType,
    val position: Int
) {
    companion object {
        @JvmField
        val EMPTY = ExpandedItem(
            "",
            ItemType.ORDER,
            -1
        )
    }
}
