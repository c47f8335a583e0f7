/*
 * Calls the host's mainContent again with the visible flag, changed mask and flags stored at
 * construction, so each invocation repeats the original call.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleAppBarLambda implements Function2 {

    public final AppBarComposeView host;
    public final boolean visible;
    public final int mask;
    public final int flags;

    public ToggleAppBarLambda(AppBarComposeView owner, boolean visible, int mask, int flags) {
        this.host = owner;
        this.visible = visible;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Composer composer = (Composer) p;
        ((Integer) p2).intValue();
        // The added lowest bit forces recomposition. p2 must be an Integer or the cast above
        // throws, though its value is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        this.host.mainContent(this.visible, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
