/*
 * Closes a ConfirmUpdatesAlertView by first writing a result presenter into its presenter field
 * and then calling dismiss. Type 1 writes CONFIRMED. Type 0 and every other value write DISMISSED,
 * so only type 1 records a confirmation.
 */
package app.orders.updates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAlertAction implements Function0 {
    // 1 stores the confirmed result, any other value the dismissed one
    public final int type;
    public final ConfirmUpdatesAlertView dialog;

    public DismissAlertAction(ConfirmUpdatesAlertView dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        ConfirmUpdatesDefault dismissed = ConfirmUpdatesDefault.DISMISSED;
        int type = this.type;
        ConfirmUpdatesAlertView dialog = this.dialog;
        switch (type) {
            case 0:
                // Assigning the presenter before dismiss means the result is already stored when
                // the dismissal runs.
                dialog.presenter = dismissed;
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.presenter = ConfirmUpdatesDefault.CONFIRMED;
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.presenter = dismissed;
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
