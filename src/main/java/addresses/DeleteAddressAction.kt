/*
 * An address event asking to delete the given saved address.
 */
package addresses

data class DeleteAddressAction(
	val address: SavedAddress) : AddressEvent() {
    override fun toString(): String = "Delete(address=$address)"
}
