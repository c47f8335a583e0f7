package app.map.ui

/** Moves the chat location map to the current location. */
object ShowCurrentLocation : ViewAction()
