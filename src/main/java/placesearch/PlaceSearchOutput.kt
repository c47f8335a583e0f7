package placesearch

import ua.com.soltetec.models.places.Place

/**
 * Here placeIndex defaults to 0, unlike -1 in PlaceSearchInput.
 */
data class PlaceSearchOutput(
    val place: Place? = null,
    val placeIndex: Int = 0
)
