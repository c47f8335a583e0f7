package orders.placeseditor

/**
 * Add a stop to the route.
 */
object AddPlaceAction : ViewAction()
