/*
 * Keeps the arguments of one FeatureDescriptionContent call so that the call can be repeated with
 * a new Composer. invoke casts its first argument to Composer and ignores the second. It then
 * passes the captured item, click callback, state and flags back to the content factory.
 */
package app.compose.shapes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeatureDescriptionContentLambda implements Function2 {
    /**
     * These change flags are captured when the object is built. Each invoke sets their lowest bit
     * and passes the result through updateChangedFlags before making the call.
     */
    public final int $$dirty;
    public final int kind;
    public final ComponentFactory content;
    public final ViewModel2 item;
    public final Function1 onClick;
    public final MutableState state;

    public FeatureDescriptionContentLambda(ComponentFactory componentFactory, ViewModel2 viewModel2, Function1 function1, MutableState mutableState, int i, int i2) {
        this.kind = i2;
        this.content = componentFactory;
        this.item = viewModel2;
        this.onClick = function1;
        this.state = mutableState;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        int i2 = this.$$dirty;
        // Both branches make the same call, so kind does not change what happens, and every invoke
        // returns Unit.
        switch (i) {
            case 0:
                this.content.FeatureDescriptionContent(this.item, this.onClick, this.state, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                this.content.FeatureDescriptionContent(this.item, this.onClick, this.state, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
