/*
 * Captures the arguments of one of two composable calls so the call can be replayed later as a
 * two-argument function that receives a Composer. The constructor chosen fixes $r8$classId: the
 * first gives 0 and a text-field content call, the second gives 1 and a list item with a switch.
 * Both shapes share fields, so f$2, f$3 and f$5 hold different types per id.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.components.AppListItemsKt;
import app.ui.components.ButtonStyleSpec;

public final class ComposableCallback implements Function2 {
    public final int $r8$classId;
    public final boolean f$0;
    public final Function0 f$1;
    public final Object f$2;
    public final Object f$3;
    public final Function f$5;
    public final Modifier f$6;
    public final boolean f$7;
    public final int f$8;
    public final int f$9;

    /**
     * For id 0, the view is stored in f$2 and its view model in f$3, while f$5 holds a Function1.
     */
    public ComposableCallback(UpdateTextFieldView updateTextFieldView, Modifier modifier, UpdateTextFieldViewModel updateTextFieldViewModel, boolean z, Function1 function1, boolean z2, Function0 function0, int i, int i2) {
        this.$r8$classId = 0;
        this.f$6 = modifier;
        this.f$2 = updateTextFieldView;
        this.f$3 = updateTextFieldViewModel;
        this.f$7 = z;
        this.f$5 = function1;
        this.f$0 = z2;
        this.f$1 = function0;
        this.f$8 = i;
        this.f$9 = i2;
    }

    /**
     * For id 1, f$2 holds the Integer, f$3 the ButtonStyleSpec and f$5 a Function3.
     */
    public ComposableCallback(Modifier modifier, Integer num, boolean z, ButtonStyleSpec buttonStyleSpec, boolean z2, Function0 function0, Function3 function3, int i, int i2) {
        this.$r8$classId = 1;
        this.f$6 = modifier;
        this.f$2 = num;
        this.f$7 = z;
        this.f$3 = buttonStyleSpec;
        this.f$0 = z2;
        this.f$1 = function0;
        this.f$5 = function3;
        this.f$8 = i;
        this.f$9 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        int i2 = this.f$8;
        Function function = this.f$5;
        Object obj3 = this.f$3;
        Object obj4 = this.f$2;
        // f$8 is ORed with 1 before updateChangedFlags, so f$8 = 4 becomes 5, while f$9 passes
        // unchanged. Any id other than 0 takes the list item branch.
        switch (i) {
            case 0:
                ((UpdateTextFieldView) obj4).UpdateTextFieldContent(this.f$6, (UpdateTextFieldViewModel) obj3, this.f$7, (Function1) function, this.f$0, this.f$1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.f$9);
                return Unit.INSTANCE;
            default:
                AppListItemsKt.AppListItemBaseWithSwitch(this.f$6, (Integer) obj4, this.f$7, (ButtonStyleSpec) obj3, this.f$0, this.f$1, (Function3) function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.f$9);
                return Unit.INSTANCE;
        }
    }
}
