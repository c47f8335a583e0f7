/*
 * Keeps the arguments of one coloured label row so Compose can compose it again by calling invoke
 * with a new Composer and changed mask. invoke passes the captured text colour, Color, text,
 * subtitle and click handler to Item on the stored UserProfileViewCompanion, in that order. The
 * mask it passes has its lowest bit set to force recomposition.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorLabelLambda implements Function2 {
    public final UserProfileViewCompanion screen;
    public final int textColor;
    public final Color color;
    public final String text;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * Changed mask of the first call. invoke passes on a copy with bit 0 set, so repeated
     * invocations all start from the same value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ColorLabelLambda(UserProfileViewCompanion screen, int textColor, Color color, String text, String subtitle, Function0 onClick, int changedFlags, int defaultFlags) {
        this.screen = screen;
        this.textColor = textColor;
        this.color = color;
        this.text = text;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        UserProfileViewCompanion screen = this.screen;
        int textColor = this.textColor;
        Color color = this.color;
        String text = this.text;
        String subtitle = this.subtitle;
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // updateChangedFlags adapts the forced mask before Item receives it; defaultFlags passes
        // through untouched.
        screen.Item(textColor, color, text, subtitle, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
