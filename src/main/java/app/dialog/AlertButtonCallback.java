/*
 * Zero-argument callback that reports a dialog button press: it passes either the negative or the
 * positive button action to a two-argument callback, always with TRUE as the second argument.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertButtonCallback implements Function0 {
    public final int index;
    public final Function2 callback;

    public AlertButtonCallback(Function2 function2, int index) {
        this.index = index;
        this.callback = function2;
    }

    public final Object invoke() {
        // Index 0 maps to the negative button. Every other index, negative values included, maps
        // to the positive button.
        switch (this.index) {
            case 0:
                this.callback.invoke(AlertOnNegativeBtn.INSTANCE, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(AlertOnPositiveBtn.INSTANCE, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
