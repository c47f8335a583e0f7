package app.services2

import java.util.Locale

/**
 * App-wide display settings that the activities set and the views read.
 */
object FlowConfig {
    /**
     * Whether the dark theme is on; MainActivity and ArrivedActivity set it when they pick the theme.
     */
    @JvmStatic
    var isDarkTheme: Boolean = false

    @set:JvmName("setDarkThemeFlag")
    var darkTheme: Boolean
        get() = isDarkTheme
        set(value) {
            isDarkTheme = value
        }

    val isDark: Boolean
        get() = isDarkTheme

    val useDarkMapStyle: Boolean
        get() = isDarkTheme

    val enabled: Boolean
        get() = isDarkTheme

    /**
     * Set while the flow runs full screen, where the status bar keeps light icons.
     */
    @JvmStatic
    var fullScreen: Boolean = false

    @JvmStatic
    var mode: Int = 0

    /**
     * Language of the app's texts, as the locale gives it.
     */
    val languageCode: String
        get() = Locale.getDefault().language

    val donationsSetup: String
        get() = languageCode

    /** A cached navigation bar height that AppUtils.getNavigationBarHeight prefers to the system one. */
    var navigationBarHeight: Int? = null
}
