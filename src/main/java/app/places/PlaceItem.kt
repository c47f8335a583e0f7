package app.places

import ua.com.soltetec.models.places.Place

/**
 * A row of a place list: a new row, or one that holds its place (null until one is chosen).
 */
data class PlaceItem(val isNew: Boolean, val place: Place?)
