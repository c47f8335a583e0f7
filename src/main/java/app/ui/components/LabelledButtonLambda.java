/*
 * Captures every argument of one AppButtonsKt.chipButton call so the call can be replayed later.
 * invoke takes a Composer, re-reads the stored fields and passes them to chipButton, then returns
 * Unit. No field is ever changed, so repeated invocations pass identical arguments apart from the
 * Composer.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledButtonLambda implements Function2 {
    public final Modifier modifier;
    public final float borderWidth;
    public final PaddingValues contentPadding;
    public final String text;
    public final int iconRes;
    public final boolean enabled;
    public final ButtonStyle style;
    public final Integer badge;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Changed-flags mask from the original call, normalized again on every invoke.
     */
    public final int changed;
    /**
     * Passed through to chipButton unchanged on every invocation.
     */
    public final int defaults;

    public LabelledButtonLambda(final Modifier modifier, final float borderWidth, final PaddingValues contentPadding, final String text, final int iconRes, final boolean enabled, final ButtonStyle style, final Integer badge, final boolean selected, final Function0 onClick, final int changed, final int defaults) {
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.contentPadding = contentPadding;
        this.text = text;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.style = style;
        this.badge = badge;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Modifier modifier = this.modifier;
        final float borderWidth = this.borderWidth;
        final PaddingValues contentPadding = this.contentPadding;
        final String text = this.text;
        final int iconRes = this.iconRes;
        final boolean enabled = this.enabled;
        final ButtonStyle style = this.style;
        final Integer badge = this.badge;
        final boolean selected = this.selected;
        final Function0 onClick = this.onClick;
        // Setting bit 0 before updateChangedFlags marks the call as forced for the Compose
        // runtime, so chipButton runs its body even if its inputs compare equal.
        final int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int defaults = this.defaults;
        // The call relies on argument position: enabled and selected are both booleans, so
        // swapping them would still compile but change behaviour.
        AppButtonsKt.chipButton(modifier, borderWidth, contentPadding, text, iconRes, enabled, style, badge, selected, onClick, composer, n, defaults);
        return Unit.INSTANCE;
    }
}
