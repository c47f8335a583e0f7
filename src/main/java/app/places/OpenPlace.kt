package app.places

/**
 * Opens a place row for editing; null opens an empty one.
 */
data class OpenPlace(val item: PlaceItem?)
