package settingstheme

/**
 * Theme the screen opens with.
 */
data class ThemeArgs(val isDark: Boolean, val isSystem: Boolean)
