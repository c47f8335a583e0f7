package placesearch

import ua.com.soltetec.models.Search

/**
 * searchData may be null, and searchInHistory may be empty.
 */
data class SearchResultState(
    val searchData: Search?,
    val searchInHistory: List<Search>,
    val isSelectionOnMapEnabled: Boolean,
    val showFavourites: Boolean
)
