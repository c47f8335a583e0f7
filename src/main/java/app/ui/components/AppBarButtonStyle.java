/*
 * Supplies one fixed button style through a single shared instance. Its color getters read the
 * current theme through AppColor while reporting to the Composer, and borderWidth and opacity are
 * constants. Each color getter opens a replace group, brackets the lookup with trace events only
 * while tracing is active, closes the group and returns the color. The start and end calls must
 * stay paired so the Composer's group nesting stays balanced. Enabled and disabled backgrounds use
 * the same theme color, so disabling changes only the content color.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class AppBarButtonStyle implements ButtonStyle {
    /**
     * Created once in the static initializer and shared by all callers; the class holds no
     * per-instance state.
     */
    public static final AppBarButtonStyle INSTANCE;
    public static final float borderWidth;

    static {
        INSTANCE = new AppBarButtonStyle();
        // Zero width, so this style draws no border; the value is read by borderWidth() without
        // any Composer involvement.
        borderWidth = (float) (0);
    }

    @Override
    public long backgroundColor(final Composer composer, final int n) {
        // The integer is the replace-group key; each getter in this class uses a different key, so
        // each lookup gets its own group.
        composer.startReplaceGroup(1162529007);
        if (ComposerKt.isTraceInProgress()) {
            // Trace work, including building the label string, runs only while a trace is being
            // recorded; n is forwarded as the changed value and is not used otherwise.
            ComposerKt.traceEventStart(1162529007, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.backgroundColor (AppButtons.kt:423)");
        }
        final long backgroundColorOfTheme = AppColor.backgroundColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return backgroundColorOfTheme;
    }

    @Override
    public float borderWidth() {
        return AppBarButtonStyle.borderWidth;
    }

    @Override
    public long contentColor(final Composer composer, final int n) {
        composer.startReplaceGroup(1218321246);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1218321246, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.contentColor (AppButtons.kt:429)");
        }
        final long contentColor = AppColor.textPrimary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return contentColor;
    }

    @Override
    public long disabledBackgroundColor(final Composer composer, final int n) {
        composer.startReplaceGroup(1972912267);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1972912267, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.disabledBackgroundColor (AppButtons.kt:426)");
        }
        // This is the same theme background as the enabled state, so a disabled button keeps its
        // background.
        final long backgroundColorOfTheme = AppColor.backgroundColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return backgroundColorOfTheme;
    }

    @Override
    public long disabledContentColor(final Composer composer, final int n) {
        composer.startReplaceGroup(-1480513214);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1480513214, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.disabledContentColor (AppButtons.kt:432)");
        }
        // Disabled content switches from textPrimary to the hint color.
        final long disabledContentColor = AppColor.textHint();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return disabledContentColor;
    }

    @Override
    public float opacity() {
        // Constant full opacity, independent of theme and composition.
        return 1.0f;
    }

    @Override
    public long rippleColor(final Composer composer, final int n) {
        composer.startReplaceGroup(1389280241);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1389280241, n, -1, "com.example.app.ui.compose.AppBarButtonStyle.rippleColor (AppButtons.kt:435)");
        }
        final long rippleColor = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return rippleColor;
    }
}
