package placesearch

/**
 * Section title row of the search results list.
 */
data class HeaderItem(val title: String)
