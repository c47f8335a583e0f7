/*
 * Captures every argument of one AppButtonsKt.appImageButton call so it can be re-run against a
 * new Composer. invoke copies the stored fields into locals, normalizes both changed masks and
 * calls appImageButton, returning Unit. The fields are final, so every replay passes the same
 * values.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedButtonLambda implements Function2 {
    public final Modifier modifier;
    public final int variant;
    public final DpSize size;
    public final ButtonStyle style;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final boolean enabled;
    public final boolean selected;
    public final float elevation;
    public final boolean visible;
    public final Function0 onClick;
    public final int changed;
    /**
     * Second changed mask for the parameters that do not fit in the first; it never receives the
     * forced bit.
     */
    public final int changed1;
    public final int defaults;

    public SizedButtonLambda(final Modifier modifier, final int variant, final DpSize size, final ButtonStyle style, final Shape shape, final PaddingValues contentPadding, final boolean enabled, final boolean selected, final float elevation, final boolean visible, final Function0 onClick, final int changed, final int changed1, final int defaults) {
        this.modifier = modifier;
        this.variant = variant;
        this.size = size;
        this.style = style;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.selected = selected;
        this.elevation = elevation;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Modifier modifier = this.modifier;
        final int variant = this.variant;
        final DpSize size = this.size;
        final ButtonStyle style = this.style;
        final Shape shape = this.shape;
        final PaddingValues contentPadding = this.contentPadding;
        final boolean enabled = this.enabled;
        final boolean selected = this.selected;
        final float elevation = this.elevation;
        final boolean visible = this.visible;
        final Function0 onClick = this.onClick;
        // Only the first mask gets bit 0 ORed in, which marks the call as forced; adding it to
        // changed1 would alter a flag belonging to another parameter.
        final int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Normalized without the OR, so its bits are carried over as stored.
        final int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        final int defaults = this.defaults;
        // Argument positions must match appImageButton's parameters; enabled, selected and visible
        // are all booleans, so a swap would compile silently.
        AppButtonsKt.appImageButton(modifier, variant, size, style, shape, contentPadding, enabled, selected, elevation, visible, onClick, composer, n, changed1, defaults);
        return Unit.INSTANCE;
    }
}
