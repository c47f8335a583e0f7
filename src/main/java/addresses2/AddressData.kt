/*
 * Immutable value holding one address's editable fields; the defaults give an empty instance, and
 * toString labels it Address.
 */
package addresses2

import ua.com.soltetec.models.places.Place

data class AddressData(
    val name: String = "",
    val address: String = "",
    val porch: Int? = null,
    val comment: String = "",
    val favAttribute: Place.FavoriteAttribute? = null,
) {
    override fun toString(): String =
        "Address(name=$name, address=$address, porch=$porch, comment=$comment, favAttribute=$favAttribute)"
}
