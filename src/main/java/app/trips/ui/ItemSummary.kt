/*
 * Holds the display fields of one trip entry and gives it value equality. Two summaries are equal
 * only when id, icon, cost, created and both addresses all match, and hashCode mixes the same six
 * fields so that equal objects hash alike.
 */
package app.trips.ui

class ItemSummary(
    val id: String,
    val cost: String,
    val created: String,
    val firstAddress: String,
    val lastAddress: String,
    val icon: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSummary) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (cost != other.cost) return false
        if (created != other.created) return false
        if (firstAddress != other.firstAddress) return false
        if (lastAddress != other.lastAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // icon is an Int, so it is added as is rather than through hashCode(). For example, with
        // result 5 and icon 2 this step gives 31*5+2 = 157.
        result = 31 * result + icon
        result = 31 * result + cost.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + firstAddress.hashCode()
        result = 31 * result + lastAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(id=$id, icon=$icon, cost=$cost, created=$created, firstAddress=$firstAddress, lastAddress=$lastAddress)"
    }
}
