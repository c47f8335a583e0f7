package app.theme

import androidx.compose.ui.graphics.Color

/**
 * A theme color pair: [light] for the light theme, [dark] for the dark one.
 */
class ColorGradient(val light: Color, val dark: Color) {

    /** The color of the theme: [dark] when [isDark], else [light]. */
    fun resolve(isDark: Boolean): Color = if (isDark) dark else light
}
