/*
 * Captures the modifier and flag ints of one ButtonContent call so Compose can replay it: invoke
 * takes a new Composer and calls AppButtonsKt.ButtonContent again with the stored values.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ButtonContentLambda(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The flags received by invoke are unboxed but dropped. Instead, the captured changed
        // value with bit 0 set goes through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppButtonsKt.ButtonContent(this.modifier, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
