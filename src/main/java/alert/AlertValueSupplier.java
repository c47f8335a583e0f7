package alert;

import kotlin.jvm.functions.Function1;

/**
 * Reads the model's result when invoked, not when built, so later changes to the model are seen.
 */
public final class AlertValueSupplier implements Function1 {
    public final int kind;
    public final AlertViewModel target;

    public AlertValueSupplier(AlertViewModel alertViewModel, int kind) {
        this.kind = kind;
        this.target = alertViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        // -1 when the model holds no result for this button
        int fallback = -1;
        AlertViewModel alertViewModel = this.target;
        // Kind 0 reads the negative button's action id and every other kind the positive one's. The int is
        // returned boxed.
        switch (i) {
            case 0: {
                Integer negativeResult = alertViewModel.getNegativeButtonActionId();
                return negativeResult != null ? negativeResult.intValue() : fallback;
            }
            default: {
                Integer positiveResult = alertViewModel.getPositiveButtonActionId();
                return positiveResult != null ? positiveResult.intValue() : fallback;
            }
        }
    }
}
