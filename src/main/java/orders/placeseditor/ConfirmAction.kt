package orders.placeseditor

/**
 * Confirm the changed route.
 */
object ConfirmAction : ViewAction()
