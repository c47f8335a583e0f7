/*
 * A shared style for an outlined secondary button: a border of 1, full opacity, and the theme
 * background both when enabled and when disabled. Each color getter reads AppColor inside its own
 * Compose replace group with optional trace events. copy resolves each value from either the
 * caller's argument or this style's getter, as chosen by bits of defaults, and wraps the result in
 * a ButtonStyleCopy.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class SecondaryOutlinedButtonStyle implements ButtonStyle {
    public static final SecondaryOutlinedButtonStyle INSTANCE = new SecondaryOutlinedButtonStyle();
    /**
     * Width 1, unlike the zero of the other shared styles. copy returns it when defaults bit 64 is
     * set.
     */
    public static final float borderWidth = (float) (1);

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
        composer.startReplaceGroup(52374493);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(52374493, i, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.backgroundColor (AppButtons.kt:476)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // Enabled and disabled backgrounds are both backgroundColorOfTheme, so between the two
        // states the background stays the same and the text moves from textPrimary to textHint.
        long color = AppColor.backgroundColorOfTheme();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long contentColor(Composer composer, int i) {
        long color;
        composer.startReplaceGroup(-85242354);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-85242354, i, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.contentColor (AppButtons.kt:482)");
        }
        AppColor appColor = AppColor.INSTANCE;
        color = AppColor.textPrimary();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledBackgroundColor(Composer composer, int i) {
        composer.startReplaceGroup(-724428095);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-724428095, i, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.disabledBackgroundColor (AppButtons.kt:479)");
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
    public long disabledContentColor(Composer composer, int i) {
        composer.startReplaceGroup(-1215993430);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1215993430, i, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.disabledContentColor (AppButtons.kt:485)");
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
        composer.startReplaceGroup(622371739);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(622371739, i, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.rippleColor (AppButtons.kt:488)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The ripple reuses chipBackground, which the other styles use as their disabled
        // background.
        long color = AppColor.chipBackground();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    // Each set bit of defaults makes the matching value fall back to this style's own one.
    public final ButtonStyle copy(long background, long content, long ripple, float opacity, float border, Composer composer, int changed, int defaults) {
        // Opened before any getter runs, so the getter groups below nest inside this one and close
        // before it does.
        composer.startReplaceGroup(-378286113);
        // Each getter gets (changed >> 21) & 14, the bits 22 to 24 of changed moved down to bits 1
        // to 3; for example, changed 4194304 (only bit 22) gives 2.
        long resolvedBackground = (defaults & 1) != 0 ? backgroundColor(composer, (changed >> 21) & 14) : background;
        // There is no argument for the disabled colors: when bit 2 or bit 8 is clear, they are
        // stored as 0L.
        long resolvedDisabledBackground = (defaults & 2) != 0 ? disabledBackgroundColor(composer, (changed >> 21) & 14) : 0L;
        long resolvedContent = (defaults & 4) != 0 ? contentColor(composer, (changed >> 21) & 14) : content;
        long resolvedDisabledContent = (defaults & 8) != 0 ? disabledContentColor(composer, (changed >> 21) & 14) : 0L;
        long resolvedRipple = (defaults & 16) != 0 ? rippleColor(composer, (changed >> 21) & 14) : ripple;
        // Opacity and border fall back to constants (1.0f and the static width), not to getters,
        // so they need no Composer.
        float resolvedOpacity = (defaults & 32) != 0 ? 1.0f : opacity;
        // For example, defaults 127 sets every bit from 1 to 64, so all values come from this
        // style and every argument is ignored.
        float resolvedBorder = (defaults & 64) != 0 ? borderWidth : border;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-378286113, changed, -1, "example.ui.compose.SecondaryOutlinedButtonStyle.copy (AppButtons.kt:503)");
        }
        // Arguments go in the order opacity, border, background, disabled background, content,
        // disabled content, ripple, then the int 3.
        ButtonStyleCopy style = new ButtonStyleCopy(resolvedOpacity, resolvedBorder, resolvedBackground, resolvedDisabledBackground, resolvedContent, resolvedDisabledContent, resolvedRipple, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return style;
    }
}
