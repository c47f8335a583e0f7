package placesearch

/**
 * Asks the search view to keep its current list while the map picker is open.
 */
object SaveMainState : PlaceSearchComponentAction()
