/*
 * Calls an ActionButton composable again with the arguments stored at construction. A
 * switching_field of 0 calls Content and any other value calls AltContent, each with the stored
 * modifier, onRetry action and flags.
 */
package app.compose.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorViewLambda implements Function2 {

    public final int switching_field;
    public final Modifier modifier;
    public final Function0 onRetry;
    public final int mask;
    public final int flags;

    /**
     * Argument order differs from field order: the fourth parameter becomes flags and the fifth
     * chooses the branch.
     */
    public ErrorViewLambda(Modifier modifier, Function0 function0, int mask, int i, int i2) {
        this.switching_field = i2;
        this.modifier = modifier;
        this.onRetry = function0;
        this.mask = mask;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing 1 into mask sets the lowest changed bit, which Compose treats as forcing
                // recomposition. The incoming p2 is read only for its Integer cast, which throws
                // on any other type.
                ActionButton.Content(this.modifier, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer0 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                ActionButton.AltContent(this.modifier, this.onRetry, composer0, updateChangedFlags3, this.flags);
                return Unit.INSTANCE;
        }
    }
}
