/*
 * Exposes the app's named theme colors as computed properties on one object. Each base property
 * builds or fetches a two-color pair and resolves it against the shared systemDark flag on every
 * read. The many alias properties below only forward to a base property, so editing one base
 * getter recolors every alias that reads it. Nothing is cached: setting systemDark, for example
 * through setupForPreview, takes effect on the next read of any color. Selected getters carry
 * @JvmStatic and @JvmName so Java can call them as static methods.
 */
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

    @JvmField
    var systemDark = false

    @JvmStatic @get:JvmName("backgroundColorOfTheme")
    val backgroundColorOfTheme: Color get() = BaseColors.background().resolve(systemDark)

    /**
     * Twenty-two aliases below forward here, so changing the BaseColors primary pair restyles all
     * of them at once.
     */
    @JvmStatic @get:JvmName("primaryColorOfTheme")
    val primaryColorOfTheme: Color get() = BaseColors.primary().resolve(systemDark)

    /**
     * Unlike its two neighbours it has no Java annotations, so Java reaches it only through the
     * object's instance.
     */
    val secondaryColorOfTheme: Color get() = BaseColors.secondary().resolve(systemDark)

    /**
     * Both arguments are the same color, so the result is the same whichever variant systemDark
     * selects; the other entries ending in Fixed follow the same pattern.
     */
    val paleGrayFixed: Color
        get() = ColorGradient(
            Color(0xFFE1EAF0),
            Color(0xFFE1EAF0)
        ).resolve(systemDark)

    /**
     * Read by paletteBlue.
     */
    val skyBlue: Color
        get() = ColorGradient(
            Color(0xFF66C4FF),
            Color(0xFF99D8FF)
        ).resolve(systemDark)

    /**
     * Same pair as successText but written separately, so editing one leaves the other unchanged;
     * the success aliases below read this one.
     */
    @JvmStatic @get:JvmName("successGreen")
    val successGreen: Color
        get() = ColorGradient(
            Color(0xFF008C52),
            Color(0xFF85DE94)
        ).resolve(systemDark)

    /**
     * Same pair as divider; the dividers and borders aliases read divider, not this property.
     */
    val outline: Color
        get() = ColorGradient(
            Color(0xFFC5D1D9),
            Color(0xFF4D5359)
        ).resolve(systemDark)

    /**
     * Same pair as errorText; every alias in the errors group reads this property instead.
     */
    val errorRed: Color
        get() = ColorGradient(
            Color(0xFFD82B2B),
            Color(0xFFF28080)
        ).resolve(systemDark)

    /**
     * Faint text base, read by textTertiary and paletteLowerW.
     */
    @JvmStatic @get:JvmName("textHint")
    val textHint: Color
        get() = ColorGradient(
            Color(0xFF8D9BA6),
            Color(0xFF6F7880)
        ).resolve(systemDark)

    /**
     * Same pair as positive and positiveText. It shares its second argument with successGreen but
     * not its first, so the two greens agree only when the second variant is chosen.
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

    /**
     * Main text base: ten aliases forward to it and content080 derives a translucent copy from it.
     */
    @JvmStatic @get:JvmName("textPrimary")
    val textPrimary: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFFFFFFFF)
        ).resolve(systemDark)

    /**
     * Shares its second argument with inverseSurface; the cards and headers aliases read this
     * property.
     */
    @JvmStatic @get:JvmName("surface")
    val surface: Color
        get() = ColorGradient(
            Color(0xFFFFFFFF),
            Color(0xFF17181A)
        ).resolve(systemDark)

    /**
     * Nineteen aliases forward here, the secondary text and icon tints.
     */
    @JvmStatic @get:JvmName("textSecondary")
    val textSecondary: Color
        get() = ColorGradient(
            Color(0xFF667580),
            Color(0xFF909BA6)
        ).resolve(systemDark)

    /**
     * Read by successBackgroundColor; successContainer shares its first argument but not its
     * second.
     */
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

    /**
     * Like redFixed, identical arguments keep it constant across modes; no alias in this object
     * reads either.
     */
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
     * Same pair as screenBackground; the secondary-background aliases read this one.
     */
    val backgroundSecondary: Color
        get() = ColorGradient(
            Color(0xFFF5F9FC),
            Color(0xFF26292B)
        ).resolve(systemDark)

    /**
     * errorContainer shares its first argument and differs in its second, so deleteBackground and
     * deleteBackgroundPressed match in one variant and differ in the other.
     */
    @JvmStatic @get:JvmName("errorBackground")
    val errorBackground: Color
        get() = ColorGradient(
            Color(0xFFFFE5E5),
            Color(0xFF402626)
        ).resolve(systemDark)

    /**
     * Same pair as inputBackground; surfaceMuted shares only the first argument.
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

    /**
     * Read by accentBackground and backgroundAccent.
     */
    val infoBackground: Color
        get() = ColorGradient(
            Color(0xFFD1EDFF),
            Color(0xFF1F394D)
        ).resolve(systemDark)

    /**
     * Read by deleteBackgroundPressed.
     */
    @JvmStatic @get:JvmName("errorContainer")
    val errorContainer: Color
        get() = ColorGradient(
            Color(0xFFFFE5E5),
            Color(0xFF593535)
        ).resolve(systemDark)

    /**
     * No alias in this object forwards to it.
     */
    val successContainer: Color
        get() = ColorGradient(
            Color(0xFFD0F5D9),
            Color(0xFF385140)
        ).resolve(systemDark)

    /**
     * Eleven aliases forward here, including both selectedBackground and unselectedBackground, so
     * those two always resolve to the same color.
     */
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

    /**
     * Both arguments equal; alertIconColor and pendingColor read it, while warningBackground is a
     * separate pair.
     */
    @JvmStatic @get:JvmName("yellowFixed")
    val yellowFixed: Color
        get() = ColorGradient(
            Color(0xFFFFCA26),
            Color(0xFFFFCA26)
        ).resolve(systemDark)

    val scrim: Color
        get() = ColorGradient(
            Color(0xB30A131A),
            Color(0xCC17181A)
        ).resolve(systemDark)

    /**
     * Same pair as backgroundSecondary, which the secondary-background aliases read instead.
     */
    val screenBackground: Color
        get() = ColorGradient(
            Color(0xFFF5F9FC),
            Color(0xFF26292B)
        ).resolve(systemDark)

    /**
     * Same pair as brightGreen and positiveText; positiveColor reads successGreen, not this.
     */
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

    /**
     * Four aliases forward here: paletteH, paletteC, dividerColor and border.
     */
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

    /**
     * Its first argument equals textPrimary's first and its second equals surface's second.
     */
    @JvmStatic @get:JvmName("inverseSurface")
    val inverseSurface: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFF17181A)
        ).resolve(systemDark)

    /**
     * Differs from inverseSurface only in the second argument.
     */
    val darkSurface: Color
        get() = ColorGradient(
            Color(0xFF2C3840),
            Color(0xFF121314)
        ).resolve(systemDark)

    // Main text.
    val paletteA: Color get() = textPrimary
    val textColor: Color get() = textPrimary
    val primaryTextColor: Color get() = textPrimary
    val contentPrimary: Color get() = textPrimary
    val onBackground: Color get() = textPrimary
    val labelText: Color get() = textPrimary
    val buttonTextColor: Color get() = textPrimary
    val badgeTextColor: Color get() = textPrimary
    val photoButtonContent: Color get() = textPrimary
    val ratingTextColor: Color get() = textPrimary

    // Secondary text and icon tints.
    val paletteL: Color get() = textSecondary
    /**
     * The only alias with Java annotations, giving Java a static paletteG() method; the rest of
     * this group are instance getters from Java.
     */
    @JvmStatic @get:JvmName("paletteG")
    val paletteG: Color get() = textSecondary
    val paletteF: Color get() = textSecondary
    val neutral: Color get() = textSecondary
    val secondaryTextColor: Color get() = textSecondary
    val inactiveTextColor: Color get() = textSecondary
    val unselectedTextColor: Color get() = textSecondary
    val inactive: Color get() = textSecondary
    val iconSecondary: Color get() = textSecondary
    val iconNeutral: Color get() = textSecondary
    val unselectedIconColor: Color get() = textSecondary
    val avatarIconTint: Color get() = textSecondary
    val iconTint: Color get() = textSecondary
    val iconTintColor: Color get() = textSecondary
    val iconColor: Color get() = textSecondary
    val placeholderIconColor: Color get() = textSecondary
    val placeholderTint: Color get() = textSecondary
    val editIconTint: Color get() = textSecondary
    val reorderIconColor: Color get() = textSecondary

    // Faint text and disabled icons.
    val paletteLowerW: Color get() = textHint
    /**
     * Reads textHint on every access, so it follows systemDark like the base.
     */
    val textTertiary: Color get() = textHint

    // The theme's primary color: accents, links, selection and progress.
    val paletteI: Color get() = primaryColorOfTheme
    val paletteJ: Color get() = primaryColorOfTheme
    val paletteLowerO: Color get() = primaryColorOfTheme
    val paletteLowerT: Color get() = primaryColorOfTheme
    val accent: Color get() = primaryColorOfTheme
    val accentColor: Color get() = primaryColorOfTheme
    val accentText: Color get() = primaryColorOfTheme
    val accentTextColor: Color get() = primaryColorOfTheme
    val activeTextColor: Color get() = primaryColorOfTheme
    val selectedTextColor: Color get() = primaryColorOfTheme
    val selectedContent: Color get() = primaryColorOfTheme
    val iconAccent: Color get() = primaryColorOfTheme
    val linkColor: Color get() = primaryColorOfTheme
    val linkIconColor: Color get() = primaryColorOfTheme
    val primary: Color get() = primaryColorOfTheme
    val progress: Color get() = primaryColorOfTheme
    val progressIndicatorColor: Color get() = primaryColorOfTheme
    val infoForeground: Color get() = primaryColorOfTheme
    val infoIconColor: Color get() = primaryColorOfTheme
    val infoIconTint: Color get() = primaryColorOfTheme
    val highlightColor: Color get() = primaryColorOfTheme
    val favoriteIconColor: Color get() = primaryColorOfTheme

    // Errors and destructive actions.
    val error: Color get() = errorRed
    val errorColor: Color get() = errorRed
    val errorIconColor: Color get() = errorRed
    val negativeColor: Color get() = errorRed
    val deleteContent: Color get() = errorRed

    // Backgrounds of errors and destructive actions.
    val errorBackgroundColor: Color get() = errorBackground
    /**
     * The pressed state reads errorContainer, so press feedback comes from a different pair than
     * this resting background.
     */
    val deleteBackground: Color get() = errorBackground

    // Pressed background of destructive actions.
    val deleteBackgroundPressed: Color get() = errorContainer

    // Success and positive values.
    val paletteLowerX: Color get() = successGreen
    val success: Color get() = successGreen
    val successColor: Color get() = successGreen
    val successIconColor: Color get() = successGreen
    val positiveColor: Color get() = successGreen

    // Background of success messages.
    val successBackgroundColor: Color get() = successBackground

    // Cards, headers and other raised surfaces.
    val cardBackground: Color get() = surface
    val cardColor: Color get() = surface
    val cardBackgroundColor: Color get() = surface
    val surfaceColor: Color get() = surface
    val headerBackground: Color get() = surface
    val photoButtonBackground: Color get() = surface

    // Tinted backgrounds of chips, badges, avatars and highlighted rows.
    val paletteLowerB: Color get() = chipBackground
    val paletteLowerH: Color get() = chipBackground
    val backgroundNeutral: Color get() = chipBackground
    val highlightBackground: Color get() = chipBackground
    val selectedBackground: Color get() = chipBackground
    val unselectedBackground: Color get() = chipBackground
    val avatarBackground: Color get() = chipBackground
    val promoValueBackground: Color get() = chipBackground
    val badgeBackgroundColor: Color get() = chipBackground
    val progressTrack: Color get() = chipBackground
    val bg030: Color get() = chipBackground

    // Secondary screen backgrounds.
    val paletteLowerI: Color get() = backgroundSecondary
    val paletteLowerK: Color get() = backgroundSecondary
    val obroRixBackground: Color get() = backgroundSecondary

    // Background of accented (informational) blocks.
    val accentBackground: Color get() = infoBackground
    val backgroundAccent: Color get() = infoBackground

    // Dividers and borders.
    val paletteH: Color get() = divider
    val paletteC: Color get() = divider
    val dividerColor: Color get() = divider
    /**
     * Forwards to divider, not outline, although both hold the same pair.
     */
    val border: Color get() = divider

    // Warnings and pending states.
    val alertIconColor: Color get() = yellowFixed
    val pendingColor: Color get() = yellowFixed

    // Light blue accent.
    val paletteBlue: Color get() = skyBlue

    /** Main text at 80 percent opacity. */
    val content080: Color get() = textPrimary.copy(alpha = 0.8f)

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

    @Composable
    fun setupForPreview() {
        systemDark = isSystemInDarkTheme()
    }
}
