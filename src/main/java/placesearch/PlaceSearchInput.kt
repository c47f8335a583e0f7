/*
 * Holds the options for a place search; by default placeIndex is -1, totalPlaces is 0, and
 * favourites and map selection are on.
 */
package placesearch

import ua.com.soltetec.models.places.Place

data class PlaceSearchInput(
    val place: Place? = null,
    val placeIndex: Int = -1,
    val totalPlaces: Int = 0,
    val showFavourites: Boolean = true,
    val isSelectionOnMapEnabled: Boolean = true,
    val isActiveOrder: Boolean = false
)
