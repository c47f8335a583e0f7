package app.places

/**
 * Asks for a place to be added to the list.
 */
object AddPlace
