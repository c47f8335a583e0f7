package mapui

/**
 * An edge of the map's padding; the ordinal indexes the view's paddings, stored as left, top, right,
 * bottom.
 */
enum class PaddingEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
