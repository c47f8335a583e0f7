/*
 * Trips action asking to delete one entry, identified by item type and id.
 */
package app.trips.ui

import ua.com.soltetec.components.menu.trips.ItemType

data class DeleteItem(val itemType: ItemType, val id: String) : TripsAction() {
    override fun toString(): String = "Delete(itemType=$itemType, id=$id)"
}
