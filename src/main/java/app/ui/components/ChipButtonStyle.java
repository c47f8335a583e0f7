/*
 * Colors and border for a chip-style button whose look depends on one selected flag fixed at
 * construction. Each color getter opens a Compose replace group, emits trace events only while
 * tracing is active, reads a value from AppColor, and closes the group before returning, so each
 * call leaves the Composer's groups balanced. Selected chips use the success colors and a zero
 * border. Unselected chips use the chip background, primary text and a border of 1, while the
 * disabled colors ignore the flag.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColor;

public final class ChipButtonStyle implements ButtonStyle {
    public final float borderWidth;
    /**
     * Set once in the constructor and read by several getters, so a chip whose selection changes
     * needs a new instance.
     */
    public final boolean selected;

    public ChipButtonStyle(boolean selected) {
        this.selected = selected;
        // A selected chip has no outline.
        this.borderWidth = (float) (selected ? 0 : 1);
    }

    @Override
    public float opacity() {
        return 1.0f;
    }

    @Override
    public float borderWidth() {
        return this.borderWidth;
    }

    @Override
    public long backgroundColor(Composer composer, int i) {
        long color;
        // The fixed int is the group key and also tags the trace event. The endReplaceGroup below
        // must run before the return.
        composer.startReplaceGroup(2014955605);
        if (ComposerKt.isTraceInProgress()) {
            // The i argument is used only as the dirty-flags value of the trace event, never to
            // choose a color.
            ComposerKt.traceEventStart(2014955605, i, -1, "example.ui.compose.ChipButtonStyle.backgroundColor (AppButtons.kt:552)");
        }
        if (this.selected) {
            AppColor appColor = AppColor.INSTANCE;
            color = AppColor.successBackground();
        } else {
            AppColor appColor = AppColor.INSTANCE;
            color = AppColor.chipBackground();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long contentColor(Composer composer, int i) {
        long color;
        composer.startReplaceGroup(330099332);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(330099332, i, -1, "example.ui.compose.ChipButtonStyle.contentColor (AppButtons.kt:559)");
        }
        // Selected text uses successText, paired with the successBackground chosen in
        // backgroundColor.
        if (this.selected) {
            AppColor appColor = AppColor.INSTANCE;
            color = AppColor.successText();
        } else {
            AppColor appColor = AppColor.INSTANCE;
            color = AppColor.textPrimary();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public long disabledBackgroundColor(Composer composer, int i) {
        // Disabled colors do not look at selected: a disabled chip gets chipBackground even when
        // selected.
        composer.startReplaceGroup(-44534031);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-44534031, i, -1, "example.ui.compose.ChipButtonStyle.disabledBackgroundColor (AppButtons.kt:555)");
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
        // Disabled text is textHint whatever the selection.
        composer.startReplaceGroup(54665576);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(54665576, i, -1, "example.ui.compose.ChipButtonStyle.disabledContentColor (AppButtons.kt:562)");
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
        long color;
        composer.startReplaceGroup(-2069720105);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2069720105, i, -1, "example.ui.compose.ChipButtonStyle.rippleColor (AppButtons.kt:566)");
        }
        if (this.selected) {
            AppColor appColor = AppColor.INSTANCE;
            color = AppColor.successBorder();
        } else {
            AppColor appColor = AppColor.INSTANCE;
            // The unselected ripple has no AppColor accessor; it picks one of two literal colors
            // by AppColor.systemDark.
            color = (AppColor.systemDark ? ColorKt.Color(4280690987L) : ColorKt.Color(4292995824L));
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
