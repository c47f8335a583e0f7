package app.compose.shapes

/**
 * Where a tooltip's arrow sits on the tooltip card: a corner or the middle of a side.
 */
enum class PlacementAnchor {
    START_TOP,
    CENTER_TOP,
    END_TOP,
    START_CENTER,
    END_CENTER,
    START_BOTTOM,
    CENTER_BOTTOM,
    END_BOTTOM
}
