/*
 * A shared, stateless style for the main button, taking the theme's primary color as the
 * background and surface as the text color, with a zero border and full opacity. Each getter wraps
 * one AppColor read in a Compose replace group with optional trace events and ends the group
 * before returning. Disabled colors are chipBackground and textHint, the same as in the default
 * and delete styles.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class PrimaryButtonStyle implements ButtonStyle {
    /**
     * The one instance holds no state; every value is read from AppColor or a constant at call
     * time.
     */
    public static final PrimaryButtonStyle INSTANCE = new PrimaryButtonStyle();
    public static final float borderWidth = (float) (0);

    @Override
    public float opacity() {
        return 1.0f;
    }

    @Override
    public float borderWidth() {
        return borderWidth;
    }

    @Override
    public long backgroundColor(Composer composer, int i) {
        composer.startReplaceGroup(1114474385);
        if (ComposerKt.isTraceInProgress()) {
            // The i flags are only forwarded to the trace event; the returned color does not
            // depend on them.
            ComposerKt.traceEventStart(1114474385, i, -1, "example.ui.compose.PrimaryButtonStyle.backgroundColor (AppButtons.kt:401)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // Read on each call rather than cached in the instance.
        long color = AppColor.primaryColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long contentColor(Composer composer, int i) {
        long color;
        composer.startReplaceGroup(-1450933502);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1450933502, i, -1, "example.ui.compose.PrimaryButtonStyle.contentColor (AppButtons.kt:407)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The content color is the theme's surface value.
        color = AppColor.surface();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledBackgroundColor(Composer composer, int i) {
        composer.startReplaceGroup(466551669);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(466551669, i, -1, "example.ui.compose.PrimaryButtonStyle.disabledBackgroundColor (AppButtons.kt:404)");
        }
        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledContentColor(Composer composer, int i) {
        composer.startReplaceGroup(784544158);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(784544158, i, -1, "example.ui.compose.PrimaryButtonStyle.disabledContentColor (AppButtons.kt:410)");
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
    public long rippleColor(Composer composer, int i) {
        // endReplaceGroup must still run after the trace end, or the Composer's group stack is
        // left open.
        composer.startReplaceGroup(-446171953);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-446171953, i, -1, "example.ui.compose.PrimaryButtonStyle.rippleColor (AppButtons.kt:413)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The ripple has no AppColor accessor; it picks one of two literal colors by
        // AppColor.systemDark, read when called.
        long color = (AppColor.systemDark ? ColorKt.Color(4284660844L) : ColorKt.Color(4278226002L));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
