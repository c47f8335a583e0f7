/*
 * Supplies a singleton ButtonStyleSpec whose colors come from AppColor theme getters, plus a text
 * style and SecondaryOutlinedButtonStyle. Each color is read inside its own replace group with
 * optional tracing. Two Color-typed accessors, outlineColor and iconColor, convert the long
 * results of endIconTint and startIconTint with boxColor. copy builds an AppListItemStyleImpl,
 * where bits of a defaults mask choose between these theme values and the caller's arguments.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppColor;

/**
 * Default style for standard list items.
 */
public final class StandardAppListItemStyle implements ButtonStyleSpec {

    /**
     * The class holds no other fields, so this one object serves every caller.
     */
    public static final StandardAppListItemStyle INSTANCE = new StandardAppListItemStyle();

    @Override
    public final long backgroundColor(Composer composer, int changed) {
        // The same constant serves as group key and trace key. The color is kept in a local and
        // returned only after endReplaceGroup, so the group is closed before the method exits.
        composer.startReplaceGroup(2032467919);

        // Tracing runs only while isTraceInProgress is true, and the changed value is used only by
        // this trace event, not by the color lookup.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2032467919, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.backgroundColor (AppListItems.kt:286)");
        }

        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.backgroundColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long rippleColor(Composer composer, int changed) {
        composer.startReplaceGroup(-1913303283);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1913303283, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.rippleColor (AppListItems.kt:307)");
        }

        AppColor appColor = AppColor.INSTANCE;
        // The ripple uses the chip background color rather than a content color.
        long color = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long disabledContentColor(Composer composer, int changed) {
        composer.startReplaceGroup(967462108);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(967462108, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.disabledContentColor (AppListItems.kt:304)");
        }

        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.textHint();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long disabledBackgroundColor(Composer composer, int changed) {
        composer.startReplaceGroup(1338922931);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1338922931, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.disabledBackgroundColor (AppListItems.kt:289)");
        }

        AppColor appColor = AppColor.INSTANCE;
        // Reads the same theme background as backgroundColor, so enabled and disabled items share
        // a background color.
        long color = AppColor.backgroundColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final Color outlineColor(Composer composer) {

        // Passes changed 0 to endIconTint and converts its long result to a Color with boxColor.
        return ButtonStyleColorsKt.boxColor(this.endIconTint(composer, 0));
    }

    @Override
    public final long contentColor(Composer composer, int changed) {
        composer.startReplaceGroup(1726068372);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1726068372, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.contentPrimaryColor (AppListItems.kt:292)");
        }

        AppColor appColor = AppColor.INSTANCE;
        long centerStrokeColor = AppColor.textPrimary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return centerStrokeColor;
    }

    @Override
    public final TextStyle textStyle() {
        // Needs no Composer, unlike the color getters.
        return AppTextComponentsKt.getDefaultTextStyle();
    }

    @Override
    public final Color iconColor(Composer composer) {
        // Counterpart of outlineColor, built on startIconTint, so icons take textSecondary.
        return ButtonStyleColorsKt.boxColor(this.startIconTint(composer, 0));
    }

    @Override
    public final ButtonStyle resolveStyle() {
        return SecondaryOutlinedButtonStyle.INSTANCE;
    }

    @Override
    public final long disabledIconColor(Composer composer, int changed) {
        composer.startReplaceGroup(-946525790);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-946525790, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.contentSecondaryColor (AppListItems.kt:295)");
        }

        AppColor appColor = AppColor.INSTANCE;
        // Returns the same textSecondary value as startIconTint.
        long horizontalDividerC = AppColor.textSecondary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return horizontalDividerC;
    }

    /**
     * Each set bit in defaults replaces one value with this style's own: 1 background, 2 disabled
     * background, 4 primary content, 8 disabledIconColor, 16 disabled content, 32 start tint, 64
     * end tint, 128 ripple, 256 text style, 512 button style. Bits 2, 8 and 16 have no matching
     * parameter, so clearing them yields 0L. For example, defaults 9 (bits 1 and 8) reads
     * backgroundColor and disabledIconColor from the theme and takes everything else from the
     * arguments or 0L.
     */
    public final AppListItemStyleImpl copy(long backgroundColor, long contentPrimaryColor, Color startIconTint, Color endIconTint, long rippleColor, TextStyle textStyle, ButtonStyle buttonStyle, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1351554795);
        // Every theme read passes changed 6 and runs inside this copy group, before tracing
        // starts.
        long background = (defaults & 1) != 0 ? this.backgroundColor(composer, 6) : backgroundColor;
        long disabledBackground = (defaults & 2) != 0 ? this.disabledBackgroundColor(composer, 6) : 0L;
        long contentPrimary = (defaults & 4) != 0 ? this.contentColor(composer, 6) : contentPrimaryColor;
        long contentSecondary = (defaults & 8) != 0 ? this.disabledIconColor(composer, 6) : 0L;
        long disabledContent = (defaults & 16) != 0 ? this.disabledContentColor(composer, 6) : 0L;
        Color laneColor = (defaults & 32) != 0 ? ButtonStyleColorsKt.boxColor(this.startIconTint(composer, 6)) : startIconTint;
        Color borderColor = (defaults & 64) != 0 ? ButtonStyleColorsKt.boxColor(this.endIconTint(composer, 6)) : endIconTint;
        long ripple = (defaults & 128) != 0 ? this.rippleColor(composer, 6) : rippleColor;
        TextStyle alpha = (defaults & 256) != 0 ? AppTextComponentsKt.getDefaultTextStyle() : textStyle;
        ButtonStyle topItemActive2 = (defaults & 512) != 0 ? SecondaryOutlinedButtonStyle.INSTANCE : buttonStyle;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1351554795, changed, 6, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy (AppListItems.kt:325)");
        }

        // The constructor arguments are not in parameter order: disabledContent goes seventh,
        // after the two tints.
        AppListItemStyleImpl appListItemStyle = new AppListItemStyleImpl(background, disabledBackground, contentPrimary, contentSecondary, laneColor, borderColor, disabledContent, ripple, alpha, topItemActive2, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appListItemStyle;
    }

    /**
     * Read by outlineColor with changed 0 and by copy, under bit 64, with changed 6.
     */
    public final long endIconTint(Composer composer, int changed) {
        composer.startReplaceGroup(393303305);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(393303305, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.endIconTint (AppListItems.kt:301)");
        }

        AppColor appColor = AppColor.INSTANCE;
        long iconPrimaryTransparent10 = AppColor.primaryColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return iconPrimaryTransparent10;
    }

    /**
     * Read by iconColor with changed 0 and by copy, under bit 32, with changed 6.
     */
    public final long startIconTint(Composer composer, int changed) {
        composer.startReplaceGroup(-1240918000);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1240918000, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.startIconTint (AppListItems.kt:298)");
        }

        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.textSecondary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
