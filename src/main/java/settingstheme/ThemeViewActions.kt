package settingstheme

/**
 * Clicks of the theme screen: back or one of the three theme rows.
 */
enum class ThemeViewActions {
    BACK,
    SELECT_LIGHT,
    SELECT_DARK,
    SELECT_SYSTEM,
}
