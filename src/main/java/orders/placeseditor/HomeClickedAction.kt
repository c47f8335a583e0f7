package orders.placeseditor

/**
 * The saved home address was tapped.
 */
object HomeClickedAction : ViewAction()
