package settingstheme

/**
 * Selected row of the theme screen; isSystem wins over isDark.
 */
data class ThemeViewModel(val isDark: Boolean, val isSystem: Boolean)
