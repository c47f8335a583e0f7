/*
 * Re-runs one of two host composables with a stored changed mask: a switching_field of 0 calls
 * unlockAppBar, and any other value calls lockAppBar.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewStateLambda implements Function2 {

    public final int switching_field;
    public final AppBarComposeView host;
    public final int mask;

    /**
     * The third argument chooses the branch; mask is the changed value to replay.
     */
    public ViewStateLambda(AppBarComposeView owner, int mask, int i) {
        this.switching_field = i;
        this.host = owner;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        switch (this.switching_field) {
            case 0:
                Composer composer0 = (Composer) p;
                ((Integer) p2).intValue();
                // OR-ing in 1 sets Compose's force bit, so the replayed call recomposes instead of
                // skipping. The value passed as p2 is discarded after its Integer cast.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                this.host.unlockAppBar(composer0, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) p;
                ((Integer) p2).intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                this.host.lockAppBar(composer1, updateChangedFlags1);
                return Unit.INSTANCE;
        }
    }
}
