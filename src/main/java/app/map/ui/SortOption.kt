package app.map.ui

/** Back of the chat location screen: closes it without a location. */
object SortOption : ViewAction()
