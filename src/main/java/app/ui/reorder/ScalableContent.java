/*
 * Replays one of two box composables from SupportItemKt with stored size, colour and modifier.
 * Mode 0 selects SolidBox and every other mode value selects OutlinedBox. Both branches read the
 * same fields and adjust changedFlags identically, so mode is the only thing that differs between
 * them.
 */
package app.ui.reorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScalableContent implements Function2 {
    /**
     * Any value other than 0, including negatives, falls to the OutlinedBox branch.
     */
    public final int mode;
    public final long color;
    public final int changedFlags;
    public final int contentIndex;
    public final float height;
    public final Modifier modifier;
    public final float width;

    public ScalableContent(Modifier modifier, float width, float height, long color, int changedFlags, int contentIndex, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.color = color;
        this.changedFlags = changedFlags;
        this.contentIndex = contentIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        int changedFlags = this.changedFlags;
        switch (mode) {
            case 0: {
                Modifier modifier = this.modifier;
                float width = this.width;
                float height = this.height;
                long color = this.color;
                // The callee takes width first and height after color, an order different from the
                // constructor's, so reordering either side needs this call updated too.
                SupportItemKt.SolidBox(width, modifier, color, height, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), contentIndex);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = this.modifier;
                float width = this.width;
                float height = this.height;
                long color = this.color;
                SupportItemKt.OutlinedBox(width, modifier, color, height, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), contentIndex);
                return Unit.INSTANCE;
            }
        }
    }
}
