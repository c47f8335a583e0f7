package orders.placeseditor

/**
 * Base of the places editor's actions.
 */
abstract class ViewAction
