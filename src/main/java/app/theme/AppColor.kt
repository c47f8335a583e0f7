package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.palette.BaseColors

/**
 * Theme colors; each value picks its light or dark variant from [systemDark].
 */
object AppColor {

    /**
     * Plain var, not observable state: getters read it on every access, so a change applies on the
     * next read only.
     */
    @JvmField
    var systemDark = false

    @JvmStatic @get:JvmName("backgroundColorOfTheme")
    val backgroundColorOfTheme: Color get() = BaseColors.background().resolve(systemDark)

    @JvmStatic @get:JvmName("primaryColorOfTheme")
    val primaryColorOfTheme: Color get() = BaseColors.primary().resolve(systemDark)

    val secondaryColorOfTheme: Color get() = BaseColors.secondary().resolve(systemDark)

    /**
     * Light and dark arguments are equal, so the value ignores systemDark. The same holds for
     * coralFixed, redFixed and yellowFixed.
     */
    val paleGrayFixed: Color
        get() = ColorGradient(
            Color(0xFFE1EAF0),
            Color(0xFFE1EAF0)
        ).resolve(systemDark)

    val skyBlue: Color
        get() = ColorGradient(
            Color(0xFF66C4FF),
            Color(0xFF99D8FF)
        ).resolve(systemDark)

    /**
     * Same pair as successText. They are separate getters, so editing one leaves the other
     * unchanged.
     */
    @JvmStatic @get:JvmName("successGreen")
    val successGreen: Color
        get() = ColorGradient(
            Color(0xFF008C52),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    /**
     * Same pair as divider.
     */
    val outline: Color
        get() = ColorGradient(
            Color(0xFFC5D1D9),
            Color(0xFF4D5359)
        ).resolve(systemDark)

    /**
     * Same pair as errorText.
     */
    val errorRed: Color
        get() = ColorGradient(
            Color(0xFFD82B2B),
            Color(0xFFF28080)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("textHint")
    val textHint: Color
        get() = ColorGradient(
            Color(0xFF8D9BA6),
            Color(0xFF6F7880)
        ).resolve(systemDark)

    /**
     * Same pair as positive and positiveText.
     */
    val brightGreen: Color
        get() = ColorGradient(
            Color(0xFF00A660),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("successText")
    val successText: Color
        get() = ColorGradient(
            Color(0xFF008C52),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("textPrimary")
    val textPrimary: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFFFFFFFF)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("surface")
    val surface: Color
        get() = ColorGradient(
            Color(0xFFFFFFFF),
            Color(0xFF17181A)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("textSecondary")
    val textSecondary: Color
        get() = ColorGradient(
            Color(0xFF667580),
            Color(0xFF909BA6)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("successBackground")
    val successBackground: Color
        get() = ColorGradient(
            Color(0xFFD0F5D9),
            Color(0xFF243329)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("successBorder")
    val successBorder: Color
        get() = ColorGradient(
            Color(0xFFA8F0BA),
            Color(0xFF294031)
        ).resolve(systemDark)

    val coralFixed: Color
        get() = ColorGradient(
            Color(0xFFFF7474),
            Color(0xFFFF7474)
        ).resolve(systemDark)

    val redFixed: Color
        get() = ColorGradient(
            Color(0xFFFF5252),
            Color(0xFFFF5252)
        ).resolve(systemDark)

    /**
     * Same pair as screenBackground.
     */
    val backgroundSecondary: Color
        get() = ColorGradient(
            Color(0xFFF5F9FC),
            Color(0xFF26292B)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("errorBackground")
    val errorBackground: Color
        get() = ColorGradient(
            Color(0xFFFFE5E5),
            Color(0xFF402626)
        ).resolve(systemDark)

    /**
     * Same pair as inputBackground.
     */
    val surfaceVariant: Color
        get() = ColorGradient(
            Color(0xFFF0F6FA),
            Color(0xFF2C3033)
        ).resolve(systemDark)

    val warningBackground: Color
        get() = ColorGradient(
            Color(0xFFFFF6DA),
            Color(0xFF3B3426)
        ).resolve(systemDark)

    val infoBackground: Color
        get() = ColorGradient(
            Color(0xFFD1EDFF),
            Color(0xFF1F394D)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("errorContainer")
    val errorContainer: Color
        get() = ColorGradient(
            Color(0xFFFFE5E5),
            Color(0xFF593535)
        ).resolve(systemDark)

    val successContainer: Color
        get() = ColorGradient(
            Color(0xFFD0F5D9),
            Color(0xFF385140)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("chipBackground")
    val chipBackground: Color
        get() = ColorGradient(
            Color(0xFFE1EAF0),
            Color(0xFF33373B)
        ).resolve(systemDark)

    val inputBackground: Color
        get() = ColorGradient(
            Color(0xFFF0F6FA),
            Color(0xFF2C3033)
        ).resolve(systemDark)

    val surfaceMuted: Color
        get() = ColorGradient(
            Color(0xFFF0F6FA),
            Color(0xFF1F2224)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("yellowFixed")
    val yellowFixed: Color
        get() = ColorGradient(
            Color(0xFFFFCA26),
            Color(0xFFFFCA26)
        ).resolve(systemDark)

    /**
     * Translucent: alpha 0xB3 = 179/255 ≈ 70% in one variant, 0xCC = 204/255 = 80% in the other.
     */
    val scrim: Color
        get() = ColorGradient(
            Color(0xB30A131A),
            Color(0xCC17181A)
        ).resolve(systemDark)

    val screenBackground: Color
        get() = ColorGradient(
            Color(0xFFF5F9FC),
            Color(0xFF26292B)
        ).resolve(systemDark)

    val positive: Color
        get() = ColorGradient(
            Color(0xFF00A660),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    val errorText: Color
        get() = ColorGradient(
            Color(0xFFD82B2B),
            Color(0xFFF28080)
        ).resolve(systemDark)

    val divider: Color
        get() = ColorGradient(
            Color(0xFFC5D1D9),
            Color(0xFF4D5359)
        ).resolve(systemDark)

    val positiveText: Color
        get() = ColorGradient(
            Color(0xFF00A660),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    @JvmStatic @get:JvmName("inverseSurface")
    val inverseSurface: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFF17181A)
        ).resolve(systemDark)

    val darkSurface: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFF121314)
        ).resolve(systemDark)

    init {
        lightColors(
            primary = BaseColors.primary().resolve(false),
            background = BaseColors.background().resolve(false)
        )
        darkColors(
            primary = BaseColors.primary().resolve(true),
            background = BaseColors.background().resolve(true)
        )
    }

    /**
     * Composable, so it must run inside composition. It sets the shared flag that every getter
     * above reads.
     */
    @Composable
    fun setupForPreview() {
        systemDark = isSystemInDarkTheme()
    }
}
