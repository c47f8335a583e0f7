package app.mapoverlay

/**
 * The game shown over the map while the client waits for a car; MapOverlayGameController runs it.
 */
interface MapOverlayGameService
