/*
 * An action that carries an item type and an id. Two actions are equal only when both match, and
 * the hash is 31 times the type's hash plus the id's hash.
 */
package app.trips.ui

import ua.com.soltetec.components.menu.trips.ItemType

class SelectItem(
    val itemType: ItemType,
    val id: String
) : TripsAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectItem) return false

        if (itemType != other.itemType) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Select(itemType=$itemType, id=$id)"
    }
}
