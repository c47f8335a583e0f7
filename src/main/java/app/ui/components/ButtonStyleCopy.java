/*
 * Holds a fully resolved button style as final values, set once in the constructor, so it can
 * stand in wherever a ButtonStyle is expected. Every color getter returns its stored field. The
 * switch on styleId only chooses which replace-group key and trace label surround that return, so
 * styleId changes Composer bookkeeping but never the returned color. opacity and borderWidth
 * return their fields directly and never touch the Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ButtonStyleCopy implements ButtonStyle {
    /**
     * Returned as is by opacity(); the constructor does not check its range.
     */
    public final float opacity;
    public final float borderWidth;
    /**
     * Colors are packed into longs and stored exactly as the caller passes them, with no
     * validation.
     */
    public final long backgroundColor;
    public final long disabledBackgroundColor;
    public final long contentColor;
    public final long disabledContentColor;
    public final long rippleColor;
    // 0 = app bar, 1 = chip, 2 = default, anything else = secondary outlined
    public final int styleId;

    /**
     * Nothing is derived or checked. Each argument is stored as given, including a styleId outside
     * 0 to 2, which later falls into the default branches.
     */
    public ButtonStyleCopy(final float opacity, final float borderWidth, final long backgroundColor, final long disabledBackgroundColor, final long contentColor, final long disabledContentColor, final long rippleColor, final int styleId) {
        this.styleId = styleId;
        this.backgroundColor = backgroundColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
        this.rippleColor = rippleColor;
        this.opacity = opacity;
        this.borderWidth = borderWidth;
    }

    @Override
    public long backgroundColor(final Composer composer, int n) {
        // Example: with styleId 1 this opens group -33011598 and returns backgroundColor; with
        // styleId 5 it takes the default branch and returns the same field. The branch decides
        // only the group key and the trace name.
        switch (this.styleId) {
            case 0: {
                // The group wraps nothing but optional tracing, yet it still adds a group with a
                // key specific to this style id. Dropping or merging branches would change the
                // group structure the Composer records for the caller.
                composer.startReplaceGroup(161068492);
                if (ComposerKt.isTraceInProgress()) {
                    // Trace events fire only while tracing is active; n is forwarded as the
                    // changed value and has no other use.
                    ComposerKt.traceEventStart(161068492, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.copy.<no name provided>.backgroundColor (AppButtons.kt:453)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.backgroundColor;
            }
            case 1: {
                // This is the chip branch key; the color returned is still the stored field, not a
                // fresh theme lookup.
                composer.startReplaceGroup(-33011598);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-33011598, n, -1, "com.example.app.ui.compose.ChipButtonStyle.copy.<no name provided>.backgroundColor (AppButtons.kt:584)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.backgroundColor;
            }
            case 2: {
                composer.startReplaceGroup(1295481525);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1295481525, n, -1, "com.example.app.ui.compose.DefaultButtonStyle.copy.<no name provided>.backgroundColor (AppButtons.kt:378)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.backgroundColor;
            }
            // Every styleId other than 0, 1 and 2, including negative values, lands here.
            default: {
                composer.startReplaceGroup(-1964997920);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1964997920, n, -1, "com.example.app.ui.compose.SecondaryOutlinedButtonStyle.copy.<no name provided>.backgroundColor (AppButtons.kt:506)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.backgroundColor;
            }
        }
    }

    @Override
    public float borderWidth() {
        // Plain field read; the Composer is not needed for the non-color metrics.
        return this.borderWidth;
    }

    @Override
    public long contentColor(final Composer composer, int n) {
        // Same pattern as backgroundColor: the branch picks a group key per style id, and every
        // branch returns this.contentColor.
        switch (this.styleId) {
            case 0: {
                composer.startReplaceGroup(1936028475);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1936028475, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.copy.<no name provided>.contentColor (AppButtons.kt:459)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.contentColor;
            }
            case 1: {
                composer.startReplaceGroup(-1993173599);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1993173599, n, -1, "com.example.app.ui.compose.ChipButtonStyle.copy.<no name provided>.contentColor (AppButtons.kt:590)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.contentColor;
            }
            // The default style uses its own key here; all twenty group keys across the five
            // getters differ, so consecutive getter calls never reuse a key.
            case 2: {
                composer.startReplaceGroup(484666150);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(484666150, n, -1, "com.example.app.ui.compose.DefaultButtonStyle.copy.<no name provided>.contentColor (AppButtons.kt:384)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.contentColor;
            }
            default: {
                composer.startReplaceGroup(559110673);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(559110673, n, -1, "com.example.app.ui.compose.SecondaryOutlinedButtonStyle.copy.<no name provided>.contentColor (AppButtons.kt:512)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.contentColor;
            }
        }
    }

    @Override
    public long disabledBackgroundColor(final Composer composer, int n) {
        // The branches differ only in group key and trace label. Whichever is taken, the disabled
        // background comes from the stored field, so styleId cannot change it.
        switch (this.styleId) {
            case 0: {
                composer.startReplaceGroup(406206824);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(406206824, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.copy.<no name provided>.disabledBackgroundColor (AppButtons.kt:456)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledBackgroundColor;
            }
            case 1: {
                composer.startReplaceGroup(-2115435762);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2115435762, n, -1, "com.example.app.ui.compose.ChipButtonStyle.copy.<no name provided>.disabledBackgroundColor (AppButtons.kt:587)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledBackgroundColor;
            }
            case 2: {
                composer.startReplaceGroup(304835225);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(304835225, n, -1, "com.example.app.ui.compose.DefaultButtonStyle.copy.<no name provided>.disabledBackgroundColor (AppButtons.kt:381)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledBackgroundColor;
            }
            default: {
                composer.startReplaceGroup(447014340);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(447014340, n, -1, "com.example.app.ui.compose.SecondaryOutlinedButtonStyle.copy.<no name provided>.disabledBackgroundColor (AppButtons.kt:509)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledBackgroundColor;
            }
        }
    }

    @Override
    public long disabledContentColor(final Composer composer, int n) {
        // Example: styleId 0 opens group -1317735137 and styleId 2 opens -1597758014, yet both
        // return this.disabledContentColor unchanged.
        switch (this.styleId) {
            case 0: {
                composer.startReplaceGroup(-1317735137);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1317735137, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.copy.<no name provided>.disabledContentColor (AppButtons.kt:462)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledContentColor;
            }
            case 1: {
                composer.startReplaceGroup(1346453637);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1346453637, n, -1, "com.example.app.ui.compose.ChipButtonStyle.copy.<no name provided>.disabledContentColor (AppButtons.kt:593)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledContentColor;
            }
            case 2: {
                composer.startReplaceGroup(-1597758014);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1597758014, n, -1, "com.example.app.ui.compose.DefaultButtonStyle.copy.<no name provided>.disabledContentColor (AppButtons.kt:387)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledContentColor;
            }
            default: {
                composer.startReplaceGroup(846234029);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(846234029, n, -1, "com.example.app.ui.compose.SecondaryOutlinedButtonStyle.copy.<no name provided>.disabledContentColor (AppButtons.kt:515)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.disabledContentColor;
            }
        }
    }

    @Override
    public float opacity() {
        // Plain field read, like borderWidth(); no group is opened.
        return this.opacity;
    }

    @Override
    public long rippleColor(final Composer composer, int n) {
        // The ripple color follows the same rule as the other colors: the switch selects
        // bookkeeping only, and the stored rippleColor is returned in every case.
        switch (this.styleId) {
            case 0: {
                composer.startReplaceGroup(405549774);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(405549774, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.copy.<no name provided>.rippleColor (AppButtons.kt:465)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.rippleColor;
            }
            case 1: {
                composer.startReplaceGroup(834280948);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(834280948, n, -1, "com.example.app.ui.compose.ChipButtonStyle.copy.<no name provided>.rippleColor (AppButtons.kt:596)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.rippleColor;
            }
            case 2: {
                composer.startReplaceGroup(284466675);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(284466675, n, -1, "com.example.app.ui.compose.DefaultButtonStyle.copy.<no name provided>.rippleColor (AppButtons.kt:390)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.rippleColor;
            }
            default: {
                composer.startReplaceGroup(-634310498);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-634310498, n, -1, "com.example.app.ui.compose.SecondaryOutlinedButtonStyle.copy.<no name provided>.rippleColor (AppButtons.kt:518)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.rippleColor;
            }
        }
    }
}
