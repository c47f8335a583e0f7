/*
 * Re-runs one of two ChoiceQuizComposables composables as a two-argument function of a Composer
 * and an Integer, passing along the modifier, state, callback and flags captured at construction.
 * Kind 0 calls BottomContent and any other kind calls QuizContent; both get the same recomputed
 * changed flags and return Unit.INSTANCE.
 */
package app.quiz.choice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentRenderer implements Function2 {

    public final int kind;
    public final ChoiceQuizComposables owner;
    public final Modifier modifier;
    public final ChoiceViewModel state;
    public final Function1 onChange;
    public final int changedFlags;
    public final int flags;

    public ComponentRenderer(ChoiceQuizComposables owner, Modifier modifier, ChoiceViewModel state, Function1 onChange, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.modifier = modifier;
        this.state = state;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The lowest bit is set in the stored changed flags before updateChangedFlags runs, while
        // the separate flags field is passed through unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        if (kind != 0) {
            ChoiceQuizComposables composables = owner;
            Modifier modifier = this.modifier;
            ChoiceViewModel state = this.state;
            Function1 onChange = this.onChange;
            int flags = this.flags;
            // The Integer argument is only unboxed and its value dropped; a second argument that
            // is not an Integer throws ClassCastException.
            Composer composer = (Composer) arg1;

            ((Integer) arg2).intValue();

            composables.QuizContent(modifier, state, onChange, composer, updatedFlags, flags);
            return Unit.INSTANCE;
        } else {
            ChoiceQuizComposables composables = owner;
            Modifier modifier = this.modifier;
            ChoiceViewModel state = this.state;
            Function1 onChange = this.onChange;
            int flags = this.flags;
            Composer composer = (Composer) arg1;

            ((Integer) arg2).intValue();

            composables.BottomContent(modifier, state, onChange, composer, updatedFlags, flags);
            return Unit.INSTANCE;
        }
    }
}
