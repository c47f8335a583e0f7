/*
 * Works as a Compose restart callback for OrderWaitContent. invoke takes a composer and incoming
 * change flags, then re-calls one composable member chosen by kind, passing the change flags saved
 * at construction. Kind 0 calls baseSearch, kind 1 calls searchStatusFreeEther, and any other kind
 * calls lookingForDriver.
 */
package app.ordersearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaitActionComposable implements Function2 {

    public final int kind;
    public final OrderWaitContent presenter;
    /**
     * The change flags saved when the instance was created. Every invoke reuses them in place of
     * the flags passed in, which are only unboxed and then dropped.
     */
    public final int changed;

    public WaitActionComposable(OrderWaitContent presenter, int changed, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderWaitContent orderWaitContent = this.presenter;
                // Sets the lowest bit of the saved flags, then runs them through Compose's
                // updateChangedFlags before they reach baseSearch. For saved flags of 6, the value
                // handed to updateChangedFlags is 7.
                int flags = this.changed | 1;
                orderWaitContent.baseSearch(composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderWaitContent orderWaitContent1 = this.presenter;
                int flags1 = this.changed | 1;
                orderWaitContent1.searchStatusFreeEther(composer1, RecomposeScopeImplKt.updateChangedFlags(flags1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderWaitContent orderWaitContent2 = this.presenter;
                int flags2 = this.changed | 1;
                orderWaitContent2.lookingForDriver(composer2, RecomposeScopeImplKt.updateChangedFlags(flags2));
                return Unit.INSTANCE;
        }
    }
}
