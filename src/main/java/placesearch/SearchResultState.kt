/*
 * Holds the current search, which may be null, the history places and two display flags.
 */
package placesearch

import ua.com.soltetec.models.Search
import ua.com.soltetec.models.places.Place

data class SearchResultState(
    val searchData: Search?,
    val searchInHistory: List<Place>,
    val isSelectionOnMapEnabled: Boolean,
    val showFavourites: Boolean
)
