package placesearch

/**
 * "Powered by" row naming the search data source.
 */
data class PoweredByItem(val text: String)
