/*
 * Address event to add a possibly null saved address, printed as Add.
 */
package addresses

data class AddAddress(val address: SavedAddress?) : AddressEvent() {
	override fun toString(): String = "Add(address=$address)"
}
