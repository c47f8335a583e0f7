/*
 * Trips action asking to open one entry's details, given its item type and id.
 */
package app.trips.ui

import ua.com.soltetec.components.menu.trips.ItemType

data class OpenDetailsItem(val itemType: ItemType, val id: String) : TripsAction() {
    override fun toString(): String = "OpenDetails(itemType=$itemType, id=$id)"
}
