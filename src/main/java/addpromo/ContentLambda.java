/*
 * Holds the arguments of one add-promo composable call so that invoke, given a Composer as its
 * first argument, can repeat that call; the second argument is ignored and Unit is returned.
 */
package addpromo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the add-promo composables; {@code mode} selects which composable is recomposed.
 */
public final class ContentLambda implements Function2 {
    public final int mode;
    public final AddPromoComposables composables;
    public final Modifier modifier;
    public final AddPromoViewModel viewModel;
    public final Function1 onChange;
    public final int changed;
    public final int defaults;

    public ContentLambda(AddPromoComposables composables, Modifier modifier, AddPromoViewModel viewModel, Function1 onChange, int changed, int defaults, int mode) {
        this.mode = mode;
        this.composables = composables;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails with ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // Only mode 0 draws AddPromoContent; any other value, not just 1, falls through to
        // AddPromoButton with the same stored arguments.
        switch (this.mode) {
            case 0: {
                // The stored changed flags get their lowest bit set and pass through
                // updateChangedFlags before reuse, while defaults is passed on as stored.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.composables.AddPromoContent(this.modifier, this.viewModel, this.onChange, composer, updatedChanged, this.defaults);
                return Unit.INSTANCE;
            }
        }
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.composables.AddPromoButton(this.modifier, this.viewModel, this.onChange, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
