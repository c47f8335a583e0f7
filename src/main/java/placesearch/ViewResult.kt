package placesearch

/**
 * Defaults to BACK with no data. data is untyped, so readers must cast it.
 */
data class ViewResult(
    val action: SearchAction = SearchAction.BACK,
    val data: Any? = null
)
