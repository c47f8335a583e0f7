package placesearch

/**
 * Row kinds of the search results list; the ordinal is the adapter's view type.
 */
enum class SearchViewType {
    HEADER,
    SEARCH_RESULT,
    POWERED_BY,
    SHOW_MORE,
}
