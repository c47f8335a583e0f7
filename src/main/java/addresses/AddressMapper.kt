/*
 * Converts a Place into a SavedAddress for the address list. A missing favorite uuid becomes an
 * empty string, and the icon is picked from the whole place.
 */
package addresses

import ua.com.soltetec.models.places.Place

object AddressMapper {
    fun toAddress(place: Place): SavedAddress = SavedAddress(
        favoriteUuid = place.favoriteUuid.orEmpty(),
        favoriteAttribute = place.favoriteAttribute,
        name = place.addressName.toImmutable(),
        streetAddress = place.streetAddress,
        porch = place.favoritePorch,
        comment = place.favoriteComment,
        icon = Place.getIconByPlace(place)
    )
}
