package orders.placeseditor

/**
 * Back from the places editor.
 */
object BackAction : ViewAction()
