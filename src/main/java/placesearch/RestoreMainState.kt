package placesearch

/**
 * Asks the search view to bring back the list kept by SaveMainState.
 */
object RestoreMainState : PlaceSearchComponentAction()
