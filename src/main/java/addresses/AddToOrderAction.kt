/*
 * An address event asking to add the given saved address to an order.
 */
package addresses

data class AddToOrderAction(val address: SavedAddress) : AddressEvent() {
    override fun toString(): String = "AddToOrder(address=$address)"
}
