package orders.placeseditor

/**
 * The saved work address was tapped.
 */
object WorkClickedAction : ViewAction()
