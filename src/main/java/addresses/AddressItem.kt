/*
 * One list row: a saved address with its expanded and drag flags.
 */
package addresses

data class AddressItem(
	val address: SavedAddress,
	val isExpanded: Boolean,
	val isInDrag: Boolean,
)
