package app.map.ui

/** Sends the location chosen on the chat location map. */
object FilterOption : ViewAction()
