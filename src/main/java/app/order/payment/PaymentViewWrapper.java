/*
 * Function2 that renders one of two PaymentView composables with the captured state and onSelect:
 * kind 0 calls paymentContent, and any other kind calls promoCodes. The first argument is the
 * Composer. The second is an Integer that is only unboxed, so a null there throws
 * NullPointerException.
 */
package app.order.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentViewWrapper implements Function2 {
    public final int kind;
    public final PaymentView component;
    public final PaymentState state;
    public final Function1 onSelect;
    public final int mainFlow;

    public PaymentViewWrapper(PaymentView component, PaymentState state, Function1 onSelect, int mainFlow, int kind) {
        this.kind = kind;
        this.component = component;
        this.state = state;
        this.onSelect = onSelect;
        this.mainFlow = mainFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The stored mainFlow gets its lowest bit set before updateChangedFlags normalizes
                // it; with mainFlow 6, the value passed in is 7.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.mainFlow | 1);
                this.component.paymentContent(this.state, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.mainFlow | 1);
                this.component.promoCodes(this.state, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
