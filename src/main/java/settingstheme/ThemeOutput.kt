package settingstheme

/**
 * Theme chosen on the theme screen, handed back to the settings.
 */
data class ThemeOutput(val darkTheme: Boolean, val systemTheme: Boolean)
