/*
 * Stores a finished list item style as plain values, so reading it during composition needs no
 * further color lookups. Every color getter returns its stored field unchanged, and styleVariant
 * only chooses which replace group key and trace label wrap that read: 0 gives one pair and any
 * other value gives the other. textStyle and resolveStyle return their fields without opening any
 * group. ActiveAppListItemStyle.copy builds one with variant 0.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

public final class AppListItemStyleImpl implements ButtonStyleSpec {
    /**
     * Read by each color getter to pick its group key and trace label; it never changes the value
     * returned.
     */
    public final int styleVariant;
    public final long backgroundColor;
    public final long disabledBackgroundColor;
    public final long contentPrimaryColor;
    public final long contentSecondaryColor;
    public final Color startIconTint;
    public final Color endIconTint;
    public final long disabledContentColor;
    public final long rippleColor;
    public final TextStyle textStyle;
    /**
     * The ButtonStyle that resolveStyle returns.
     */
    public final ButtonStyle shape;

    /** List item style with fixed values; variant 0 traces as the active style, any other as the standard one. */
    public AppListItemStyleImpl(long backgroundColor, long disabledBackgroundColor, long contentPrimaryColor, long disabledIconColor, Color startIconTint, Color endIconTint, long disabledContentColor, long rippleColor, TextStyle textStyle, ButtonStyle shape, int version) {
        // The variant is the last constructor parameter, coming after shape.
        this.styleVariant = version;
        this.backgroundColor = backgroundColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.contentPrimaryColor = contentPrimaryColor;
        // The fourth parameter, named disabledIconColor, is stored here, and disabledIconColor()
        // later returns it; contentColor() returns contentPrimaryColor instead.
        this.contentSecondaryColor = disabledIconColor;
        // startIconTint and endIconTint may be null; iconColor() and outlineColor() return them
        // as stored.
        this.startIconTint = startIconTint;
        this.endIconTint = endIconTint;
        this.disabledContentColor = disabledContentColor;
        this.rippleColor = rippleColor;
        this.textStyle = textStyle;
        this.shape = shape;
    }

    @Override
    public final long backgroundColor(Composer composer, int changed) {
        // The value is read before the switch, so both branches return the same thing; for
        // example, variants 0 and 3 with equal fields yield the same background.
        int version = styleVariant;
        long result = backgroundColor;
        // Because styleVariant is final, one instance always takes the same branch and therefore
        // opens the same group key on every composition.
        switch (version) {
            case 0: {
                // Each branch must end its own replace group before break; a missing
                // endReplaceGroup would leave the group open for the caller.
                composer.startReplaceGroup(-681922081);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-681922081, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.backgroundColor (AppListItems.kt:402)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            // Every variant other than 0, including negative values, lands here.
            default: {
                composer.startReplaceGroup(-355886122);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-355886122, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.backgroundColor (AppListItems.kt:328)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final Color iconColor(Composer composer) {
        int version = styleVariant;
        // iconColor takes no changed parameter, so both of its branches trace with a changed value
        // of 0.
        Color result = startIconTint;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(1127300832);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1127300832, 0, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.startIconTint (AppListItems.kt:414)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(-1154421609);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1154421609, 0, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.startIconTint (AppListItems.kt:340)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final Color outlineColor(Composer composer) {
        int version = styleVariant;
        // The outline reads the end icon tint, so for a given instance the outline and the end
        // icon always share one color.
        Color result = endIconTint;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(1647336089);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1647336089, 0, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.endIconTint (AppListItems.kt:417)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(383254032);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(383254032, 0, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.endIconTint (AppListItems.kt:343)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final long contentColor(Composer composer, int changed) {
        int version = styleVariant;
        // Returns the primary content color; the secondary one is served by disabledIconColor
        // below.
        long result = contentPrimaryColor;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(1624756324);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1624756324, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.contentPrimaryColor (AppListItems.kt:408)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(158936347);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(158936347, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.contentPrimaryColor (AppListItems.kt:334)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final long disabledContentColor(Composer composer, int changed) {
        int version = styleVariant;
        // Same pattern as backgroundColor: the stored value is returned, and only the group key
        // depends on the variant.
        long result = disabledContentColor;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(1429486764);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1429486764, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.disabledContentColor (AppListItems.kt:420)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(1483450211);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1483450211, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.disabledContentColor (AppListItems.kt:346)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final long disabledIconColor(Composer composer, int changed) {
        int version = styleVariant;
        // Returns the value the constructor received as disabledIconColor, kept in
        // contentSecondaryColor.
        long result = contentSecondaryColor;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(-146586126);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-146586126, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.contentSecondaryColor (AppListItems.kt:411)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(-1294108887);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1294108887, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.contentSecondaryColor (AppListItems.kt:337)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final TextStyle textStyle() {
        // Does not depend on the variant; it takes no composer and opens no group.
        return textStyle;
    }

    @Override
    public final ButtonStyle resolveStyle() {
        // Returns the ButtonStyle given as the constructor's shape argument, for example
        // PrimaryButtonStyle.INSTANCE when built by ActiveAppListItemStyle.copy.
        return shape;
    }

    @Override
    public final long rippleColor(Composer composer, int changed) {
        int version = styleVariant;
        // Follows the same pattern: the stored ripple color, with a group key chosen by the
        // variant.
        long result = rippleColor;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(383051677);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(383051677, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.rippleColor (AppListItems.kt:423)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(881678868);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(881678868, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.rippleColor (AppListItems.kt:349)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }

    @Override
    public final long disabledBackgroundColor(Composer composer, int changed) {
        int version = styleVariant;
        // The last getter of the variant pattern; like the others, it returns the stored field
        // whatever styleVariant holds.
        long result = disabledBackgroundColor;
        switch (version) {
            case 0: {
                composer.startReplaceGroup(20612291);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(20612291, changed, -1, "ua.com.soltetec.ui.compose.ActiveAppListItemStyle.copy.<no name provided>.disabledBackgroundColor (AppListItems.kt:405)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(469779898);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(469779898, changed, -1, "ua.com.soltetec.ui.compose.StandardAppListItemStyle.copy.<no name provided>.disabledBackgroundColor (AppListItems.kt:331)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                break;
            }
        }
        return result;
    }
}
