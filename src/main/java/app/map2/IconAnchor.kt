package app.map2

/**
 * Point of the icon placed at the marker's position, as fractions of its width and height.
 */
data class IconAnchor(val x: Float, val y: Float)
