/*
 * Holds every argument of one AppClickableSurface call and replays that call when invoked with a
 * Composer. The caller therefore does not have to rebuild the parameters to compose the same
 * surface again. The constructor only stores values. invoke reads them back, forwards them in the
 * callee's parameter order and returns Unit. The changed argument passed to invoke is ignored; the
 * stored flag words go through RecomposeScopeImplKt.updateChangedFlags instead.
 */
package app.ui.reorder;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppClickableSurfaceContent implements Function2 {
    /**
     * Two flag words are kept because the callee takes two changed-flag parameters, and each is
     * re-derived with updateChangedFlags at replay time.
     */
    public final int changedFlags;
    public final int changedFlagsOther;
    public final int contentIndex;
    public final Function3 content;
    public final BorderStroke border;
    public final Alignment alignment;
    public final Shape shape;
    public final boolean enabled;
    public final Function0 onClick;
    public final long contentColor;
    public final long containerColor;
    public final float elevation;
    public final float tonalElevation;
    public final Modifier modifier;

    public AppClickableSurfaceContent(Modifier modifier, long containerColor, float elevation, long contentColor, boolean enabled, Shape shape, BorderStroke border, float tonalElevation, Alignment alignment, Function0 onClick, Function3 content, int changedFlags, int changedFlagsOther, int contentIndex) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.tonalElevation = tonalElevation;
        this.alignment = alignment;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlagsOther = changedFlagsOther;
        this.contentIndex = contentIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier = this.modifier;
        long containerColor = this.containerColor;
        float elevation = this.elevation;
        long contentColor = this.contentColor;
        boolean enabled = this.enabled;
        Shape shape = this.shape;
        BorderStroke border = this.border;
        float tonalElevation = this.tonalElevation;
        Alignment alignment = this.alignment;
        Function0 onClick = this.onClick;
        Function3 content = this.content;
        // Setting bit 0 on the first flag word marks the replay as forced under Compose's
        // changed-flag convention, so it is not skipped as an unchanged call; for example, stored
        // flags 6 become 7 before updateChangedFlags. The second word is passed without that bit.
        ClickableSurfaceKt.AppClickableSurface(modifier, containerColor, elevation, contentColor, enabled, shape, border, tonalElevation, alignment, onClick, content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsOther), contentIndex);
        return Unit.INSTANCE;
    }
}
