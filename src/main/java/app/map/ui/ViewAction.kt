package app.map.ui

/** Action of the map view. */
abstract class ViewAction
