package app.appbar

/**
 * Where the app bar stands: fully expanded, fully collapsed, or in between.
 */
enum class AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
