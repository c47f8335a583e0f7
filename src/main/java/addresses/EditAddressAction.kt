/*
 * An address event asking to open the given saved address for editing.
 */
package addresses

data class EditAddressAction(val address: SavedAddress) : AddressEvent() {
    override fun toString(): String = "Edit(address=$address)"
}
