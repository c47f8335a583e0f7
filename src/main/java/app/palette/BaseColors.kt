package app.palette

import androidx.compose.ui.graphics.Color
import app.theme.ColorGradient

/**
 * The base theme color pairs that AppColor resolves for the light or dark theme.
 */
object BaseColors {

    /** Screen background: white, or near-black in the dark theme. */
    fun background(): ColorGradient = ColorGradient(Color(0xFFFFFFFF), Color(0xFF17181A))

    /** Brand green of buttons, links and accents. */
    fun primary(): ColorGradient = ColorGradient(Color(0xFF00A660), Color(0xFF85DE94))

    /** Content drawn on the background: dark text, or white in the dark theme. */
    fun content(): ColorGradient = ColorGradient(Color(0xFF2C3840), Color(0xFFFFFFFF))

    /** Secondary gray of captions and icons. */
    fun secondary(): ColorGradient = ColorGradient(Color(0xFF667580), Color(0xFF909BA6))
}
