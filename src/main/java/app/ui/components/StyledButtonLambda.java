/*
 * Captures every argument of one AppButtonsKt.appButton call, including the content lambda, so the
 * call can be repeated later. invoke casts its first argument to Composer, re-reads the fields and
 * calls appButton, returning Unit. One changed mask and one defaults mask travel with the stored
 * values.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StyledButtonLambda implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle style;
    public final Function0 onClick;
    public final boolean enabled;
    public final float minHeight;
    public final Shape shape;
    public final PaddingValues contentPadding;
    /**
     * Content slot passed through to appButton as is; it is not invoked here.
     */
    public final Function4 content;
    public final int changed;
    public final int defaults;

    public StyledButtonLambda(final Modifier modifier, final ButtonStyle style, final Function0 onClick, final boolean enabled, final float minHeight, final Shape shape, final PaddingValues contentPadding, final Function4 content, final int changed, final int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.onClick = onClick;
        this.enabled = enabled;
        this.minHeight = minHeight;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Modifier modifier = this.modifier;
        final ButtonStyle style = this.style;
        final Function0 onClick = this.onClick;
        final boolean enabled = this.enabled;
        final float minHeight = this.minHeight;
        final Shape shape = this.shape;
        final PaddingValues contentPadding = this.contentPadding;
        final Function4 content = this.content;
        // Bit 0 is ORed in so the replayed call counts as forced and recomposes regardless of its
        // arguments.
        final int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int defaults = this.defaults;
        // Order matters: modifier, style and onClick come before enabled, and the Composer goes
        // after content, followed by the masks.
        AppButtonsKt.appButton(modifier, style, onClick, enabled, minHeight, shape, contentPadding, content, composer, n, defaults);
        return Unit.INSTANCE;
    }
}
