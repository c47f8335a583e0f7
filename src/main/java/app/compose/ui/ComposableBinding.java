/*
 * Adapts a two-argument Compose callback that calls one of two PaymentComposables functions again
 * with the captured view model, click handler and change flags. The kind fixed at construction
 * chooses the function: 0 gives paymentsContent and any other value gives selectPaymentMethods.
 * Both paths set bit 1 in the stored flags, pass them through
 * RecomposeScopeImplKt.updateChangedFlags, and return Unit.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableBinding implements Function2 {
    public final int kind;
    public final PaymentComposables owner;
    public final OrderPaymentsViewModel header;
    public final Function1 content;
    public final int flags;

    public ComposableBinding(PaymentComposables paymentComposables, OrderPaymentsViewModel paymentsViewModel, Function1 onClick, int flags, int kind) {
        this.kind = kind;
        this.owner = paymentComposables;
        this.header = paymentsViewModel;
        this.content = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags;
        int kind = this.kind;
        Function1 onClick = this.content;
        OrderPaymentsViewModel paymentsViewModel = this.header;
        PaymentComposables paymentComposables = this.owner;
        switch(kind) {
            case 0: {
                Composer composer1 = (Composer)composer;
                ((Integer)changed).intValue();
                // OR-ing in 1 sets the lowest bit before updateChangedFlags adjusts the set; for
                // example, stored flags 6 become 7.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                paymentComposables.paymentsContent(paymentsViewModel, onClick, composer1, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer1 = (Composer)composer;
                ((Integer)changed).intValue();
                paymentComposables.selectPaymentMethods(paymentsViewModel, onClick, composer1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
