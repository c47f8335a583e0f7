/*
 * Adapts a callback taking an error and a result to a three-argument callback. Mode 0 reorders the
 * arguments to (false, purchase info, error). Any other mode calls with (0, error, second value)
 * and skips the call when the target is null.
 */
package app.loyalty.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.mvi.ErrorResponse;
import ua.com.soltetec.models.loyalty.LoyaltyPurchaseInfo;

public final class LoyaltyCallback implements Function2 {
    public final int mode;
    public final Function3 callback;

    public LoyaltyCallback(Function3 function3, int mode) {
        this.mode = mode;
        this.callback = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Function3 function3 = this.callback;
        switch (i) {
            case 0: {
                ErrorResponse errorResponse = (ErrorResponse) obj;
                LoyaltyPurchaseInfo info = (LoyaltyPurchaseInfo) obj2;
                // Mode 0 needs a non-null callback, because only the default branch checks for
                // null.
                function3.invoke(Boolean.FALSE, info, errorResponse);
                return Unit.INSTANCE;
            }
            default: {
                ErrorResponse errorResponse = (ErrorResponse) obj;
                if (function3 != null) {
                    function3.invoke(0, errorResponse, obj2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
