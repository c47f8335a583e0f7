package orders.placeseditor

/**
 * Edit the route stop at index.
 */
data class EditPlaceAction(val index: Int) : ViewAction()
