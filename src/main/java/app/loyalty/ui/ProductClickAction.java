/*
 * Click handler bound to one product: invoke passes the stored product to onClick and returns
 * Unit. Both mode branches do the same thing, so the mode value does not change the result.
 */
package app.loyalty.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public final class ProductClickAction implements Function0 {
    public final int mode;
    public final Function1 onClick;
    public final LoyaltyProduct product;

    public ProductClickAction(Function1 function1, LoyaltyProduct loyaltyProduct, int mode) {
        this.mode = mode;
        this.onClick = function1;
        this.product = loyaltyProduct;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        LoyaltyProduct loyaltyProduct = this.product;
        Function1 function1 = this.onClick;
        // Any mode, including a negative value, reaches one of the two identical calls.
        switch (i) {
            case 0:
                function1.invoke(loyaltyProduct);
                return Unit.INSTANCE;
            default:
                function1.invoke(loyaltyProduct);
                return Unit.INSTANCE;
        }
    }
}
