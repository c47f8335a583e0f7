/*
 * A single shared style whose colors come from AppColor, with a zero border and full opacity, plus
 * a copy method that builds a ButtonStyleCopy in which callers override chosen values. Every color
 * getter wraps its lookup in a Compose replace group and optional trace events. copy calls those
 * same getters inside its own group for each value whose defaults bit is set, so the nested groups
 * open and close in order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class DefaultButtonStyle implements ButtonStyle {
    /**
     * Stateless singleton: the getters read only AppColor and constants, so the one instance can
     * be shared.
     */
    public static final DefaultButtonStyle INSTANCE = new DefaultButtonStyle();
    /**
     * Static zero width; copy falls back to this when defaults bit 64 is set.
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
        // Background is yellowFixed for the enabled state.
        composer.startReplaceGroup(-2018980878);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2018980878, i, -1, "example.ui.compose.DefaultButtonStyle.backgroundColor (AppButtons.kt:348)");
        }
        AppColor appColor = AppColor.INSTANCE;
        long color = AppColor.yellowFixed();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long contentColor(Composer composer, int i) {
        long color;
        composer.startReplaceGroup(-289421469);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-289421469, i, -1, "example.ui.compose.DefaultButtonStyle.contentColor (AppButtons.kt:354)");
        }
        AppColor appColor = AppColor.INSTANCE;
        color = AppColor.inverseSurface();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledBackgroundColor(Composer composer, int i) {
        composer.startReplaceGroup(1628063702);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1628063702, i, -1, "example.ui.compose.DefaultButtonStyle.disabledBackgroundColor (AppButtons.kt:351)");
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
        composer.startReplaceGroup(1946056191);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1946056191, i, -1, "example.ui.compose.DefaultButtonStyle.disabledContentColor (AppButtons.kt:357)");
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
        composer.startReplaceGroup(715340080);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(715340080, i, -1, "example.ui.compose.DefaultButtonStyle.rippleColor (AppButtons.kt:360)");
        }
        AppColor appColor = AppColor.INSTANCE;
        long color = (AppColor.systemDark ? ColorKt.Color(4294096640L) : ColorKt.Color(4294096640L));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    // Each set bit of defaults makes the matching value fall back to this style's own one.
    public final ButtonStyle copy(long background, long content, long ripple, float opacity, float border, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1861757556);
        // The getters get (changed >> 21) & 14, the bits 22 to 24 of changed moved down to bits 1
        // to 3; for example, changed 12582912 gives 6. Bit 1 of defaults picks backgroundColor
        // over the background argument.
        long resolvedBackground = (defaults & 1) != 0 ? backgroundColor(composer, (changed >> 21) & 14) : background;
        // Disabled colors have no parameter: bit 2 takes this style's disabledBackgroundColor,
        // otherwise 0L is stored.
        long resolvedDisabledBackground = (defaults & 2) != 0 ? disabledBackgroundColor(composer, (changed >> 21) & 14) : 0L;
        long resolvedContent = (defaults & 4) != 0 ? contentColor(composer, (changed >> 21) & 14) : content;
        long resolvedDisabledContent = (defaults & 8) != 0 ? disabledContentColor(composer, (changed >> 21) & 14) : 0L;
        long resolvedRipple = (defaults & 16) != 0 ? rippleColor(composer, (changed >> 21) & 14) : ripple;
        // Bits 32 and 64 fall back to constants, so no composable call is made for opacity or
        // border. For example, defaults 5 takes background and content from this style, stores 0L
        // for both disabled colors, and keeps the passed ripple, opacity and border.
        float resolvedOpacity = (defaults & 32) != 0 ? 1.0f : opacity;
        float resolvedBorder = (defaults & 64) != 0 ? borderWidth : border;
        if (ComposerKt.isTraceInProgress()) {
            // Tracing starts only after the values are resolved, using the caller's full changed
            // flags.
            ComposerKt.traceEventStart(1861757556, changed, -1, "example.ui.compose.DefaultButtonStyle.copy (AppButtons.kt:375)");
        }
        // The resolved values are passed in the order opacity, border, background, disabled
        // background, content, disabled content, ripple, followed by the int 2.
        ButtonStyleCopy style = new ButtonStyleCopy(resolvedOpacity, resolvedBorder, resolvedBackground, resolvedDisabledBackground, resolvedContent, resolvedDisabledContent, resolvedRipple, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return style;
    }
}
