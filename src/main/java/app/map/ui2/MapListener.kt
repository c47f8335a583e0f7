package app.map.ui2

/** Listener that a map view holds for the screen that shows it. */
interface MapListener
