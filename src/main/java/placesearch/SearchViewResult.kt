/*
 * Pairs a SearchAction with optional data; with no arguments it means BACK.
 */
package placesearch

data class SearchViewResult(
    val action: SearchAction = SearchAction.BACK,
    val data: Any? = null
)
