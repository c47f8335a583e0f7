/*
 * Works as a Compose restart callback that re-calls OrderWaitContent.searchDriverContent with the
 * stored content and the change flags saved at construction. Both switch branches make the same
 * call, so kind does not affect the result.
 */
package app.ordersearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.storage2.ComposableFunctionBase;

public final class WaitContentComposable implements Function2 {

    public final int kind;
    public final OrderWaitContent presenter;
    /**
     * Passed unchanged to searchDriverContent on every invoke.
     */
    public final ComposableFunctionBase content;
    public final int changed;

    public WaitContentComposable(OrderWaitContent presenter, ComposableFunctionBase content, int changed, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderWaitContent orderWaitContent = this.presenter;
                ComposableFunctionBase composableFunctionBase = this.content;
                // Sets the lowest bit of the saved flags, then runs them through Compose's
                // updateChangedFlags. The flags given to invoke are unboxed, which throws
                // ClassCastException if they are not an Integer, and are otherwise unused.
                int flags = this.changed | 1;
                orderWaitContent.searchDriverContent(composableFunctionBase, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderWaitContent orderWaitContent1 = this.presenter;
                ComposableFunctionBase composableFunctionBase1 = this.content;
                int flags1 = this.changed | 1;
                orderWaitContent1.searchDriverContent(composableFunctionBase1, composer1, RecomposeScopeImplKt.updateChangedFlags(flags1));
                return Unit.INSTANCE;
        }
    }
}
