/*
 * A shared, stateless style for a delete button: zero border, full opacity, and colors read from
 * AppColor, with errorBackground as the background and errorContainer as the ripple. Each getter
 * opens a Compose replace group keyed by a fixed int, emits trace events only when tracing is
 * active, and closes the group before returning, so each call leaves the group stack balanced.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class DeleteButtonStyle implements ButtonStyle {
    /**
     * Single instance with no per-button state. Unlike the default and secondary outlined styles,
     * it offers no copy method.
     */
    public static final DeleteButtonStyle INSTANCE = new DeleteButtonStyle();
    /**
     * Zero width, returned by borderWidth() for every delete button.
     */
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
        // The key opened here is closed by the endReplaceGroup below. The i flags only feed
        // traceEventStart.
        composer.startReplaceGroup(-1087189546);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1087189546, i, -1, "example.ui.compose.DeleteButtonStyle.backgroundColor (AppButtons.kt:529)");
        }
        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.errorBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long contentColor(Composer composer, int i) {
        long color;
        composer.startReplaceGroup(-1031397307);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1031397307, i, -1, "example.ui.compose.DeleteButtonStyle.contentColor (AppButtons.kt:535)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // Text uses textPrimary on the error background.
        color = AppColor.textPrimary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledBackgroundColor(Composer composer, int i) {
        composer.startReplaceGroup(-276806286);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-276806286, i, -1, "example.ui.compose.DeleteButtonStyle.disabledBackgroundColor (AppButtons.kt:532)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The disabled state leaves the error palette: the background falls back to chipBackground
        // and the text to textHint.
        long color = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledContentColor(Composer composer, int i) {
        composer.startReplaceGroup(564735529);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(564735529, i, -1, "example.ui.compose.DeleteButtonStyle.disabledContentColor (AppButtons.kt:538)");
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
        composer.startReplaceGroup(-860438312);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-860438312, i, -1, "example.ui.compose.DeleteButtonStyle.rippleColor (AppButtons.kt:541)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The ripple stays in the error palette through errorContainer.
        long color = AppColor.errorContainer();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
