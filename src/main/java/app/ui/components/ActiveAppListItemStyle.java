/*
 * Supplies the fixed colors, text style and button style of an active list item to code that reads
 * a ButtonStyleSpec. Each color getter reads one AppColor value inside its own Compose replace
 * group and records trace events only while tracing runs. The icon and outline colors pass the
 * start and end tint getters through ButtonStyleColorsKt.boxColor. copy reads every getter again
 * under one enclosing group and stores the results in an AppListItemStyleImpl, whose getters then
 * return those stored values without calling AppColor.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppColor;

/** Style of an active app list item. */
public final class ActiveAppListItemStyle implements ButtonStyleSpec {
    /**
     * Shared single instance; the class has no fields, so every caller sees the same values.
     */
    public static final ActiveAppListItemStyle instance = new ActiveAppListItemStyle();

    @Override
    public final long backgroundColor(Composer composer, int changed) {
        // Each getter opens a replace group with its own fixed key, and startReplaceGroup and
        // endReplaceGroup must stay paired on every path through the method.
        composer.startReplaceGroup(-1224687592);
        // Tracing is recorded only when a trace is in progress; the color that is returned does
        // not depend on it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1224687592, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.backgroundColor (AppListItems.kt:360)");
        }
        long color = AppColor.successBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final Color outlineColor(Composer composer) {
        // The outline uses the end icon tint, read with a changed value of 0 because this method
        // has no changed parameter.
        return ButtonStyleColorsKt.boxColor(endIconTintValue(composer, 0));
    }

    @Override
    public final long contentColor(Composer composer, int changed) {
        composer.startReplaceGroup(1939235869);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1939235869, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.contentPrimaryColor (AppListItems.kt:366)");
        }
        long color = AppColor.successText();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final TextStyle textStyle() {
        // Fixed semibold 16 text style; it takes no composer and opens no group.
        return AppTextComponentsKt.getSemiboldTextStyle16();
    }

    @Override
    public final ButtonStyle resolveStyle() {
        // Always the shared PrimaryButtonStyle instance, the same one copy passes on.
        return PrimaryButtonStyle.INSTANCE;
    }

    @Override
    public final long rippleColor(Composer composer, int changed) {
        composer.startReplaceGroup(-1921530154);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1921530154, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.rippleColor (AppListItems.kt:381)");
        }
        // The ripple uses the success border color, not the success background used by
        // backgroundColor.
        long color = AppColor.successBorder();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long disabledContentColor(Composer composer, int changed) {
        composer.startReplaceGroup(-492835739);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-492835739, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.disabledContentColor (AppListItems.kt:378)");
        }
        // Disabled content uses the hint text color.
        long color = AppColor.textHint();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long disabledBackgroundColor(Composer composer, int changed) {
        composer.startReplaceGroup(-14237444);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-14237444, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.disabledBackgroundColor (AppListItems.kt:363)");
        }
        long color = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final long disabledIconColor(Composer composer, int changed) {
        composer.startReplaceGroup(1829192363);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1829192363, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.contentSecondaryColor (AppListItems.kt:369)");
        }
        // Same success text color as contentColor, so in this style disabled icons and enabled
        // content share one color.
        long color = AppColor.successText();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final Color iconColor(Composer composer) {
        // The icon uses the start icon tint; both tints read successGreen, so iconColor and
        // outlineColor give the same color here.
        return ButtonStyleColorsKt.boxColor(startIconTintValue(composer, 0));
    }

    /**
     * Reads the end icon tint inside its own replace group; outlineColor and copy both call it.
     */
    public final long endIconTintValue(Composer composer, int changed) {
        composer.startReplaceGroup(16063442);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(16063442, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.endIconTint (AppListItems.kt:375)");
        }
        long color = AppColor.successGreen();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    /**
     * Start icon counterpart of endIconTintValue, called by iconColor and copy.
     */
    public final long startIconTintValue(Composer composer, int changed) {
        composer.startReplaceGroup(1860170905);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1860170905, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.startIconTint (AppListItems.kt:372)");
        }
        long color = AppColor.successGreen();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    /** Builds a style from this style's own values; the arguments are not used. */
    public final AppListItemStyleImpl copy(long backgroundColor, long disabledBackgroundColor, Color startIconTint, Color endIconTint, long disabledContentColor, TextStyle textStyle, ButtonStyle buttonStyle, Composer composer, int changed, int changed1) {
        // This group encloses the groups that every getter below opens and closes, so they nest
        // inside it.
        composer.startReplaceGroup(-1885191458);
        // Each getter is called with a fixed changed value of 6.
        backgroundColor = backgroundColor(composer, 6);
        disabledBackgroundColor = disabledBackgroundColor(composer, 6);
        long contentPrimaryColor = contentColor(composer, 6);
        // The secondary content color comes from disabledIconColor, and it fills the
        // AppListItemStyleImpl slot that disabledIconColor() later returns.
        long contentSecondaryColor = disabledIconColor(composer, 6);
        disabledContentColor = disabledContentColor(composer, 6);
        // Both icon tints are read, so iconColor() on the result returns the start icon tint.
        Color startIcon = ButtonStyleColorsKt.boxColor(startIconTintValue(composer, 6));
        Color endIcon = ButtonStyleColorsKt.boxColor(endIconTintValue(composer, 6));
        long rippleColor = rippleColor(composer, 6);
        TextStyle textStyle2 = AppTextComponentsKt.getSemiboldTextStyle16();
        ButtonStyle buttonStyle2 = PrimaryButtonStyle.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            // Tracing for copy starts only after all the colors are read, so the getters' trace
            // events are not nested inside this one.
            ComposerKt.traceEventStart(-1885191458, 196608, 6, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy (AppListItems.kt:399)");
        }
        // The final 0 selects the variant described on the constructor; the fourth position fills
        // contentSecondaryColor, and argument order must match that constructor.
        AppListItemStyleImpl appListItemStyleImpl = new AppListItemStyleImpl(backgroundColor, disabledBackgroundColor, contentPrimaryColor, contentSecondaryColor, startIcon, endIcon, disabledContentColor, rippleColor, textStyle2, buttonStyle2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appListItemStyleImpl;
    }
}
