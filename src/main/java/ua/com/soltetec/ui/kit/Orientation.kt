package ua.com.soltetec.ui.kit

/**
 * Orientation of a dashed line.
 */
enum class Orientation {
    /**
     * Reordering these constants changes their ordinals and any values based on them.
     */
    HORIZONTAL,
    VERTICAL
}
