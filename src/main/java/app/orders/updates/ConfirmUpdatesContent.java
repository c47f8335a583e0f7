/*
 * Acts as a Compose restart callback: invoke takes a Composer and an Integer, then re-runs one of
 * two content functions on the stored ConfirmUpdatesAlertContents with the stored confirm
 * callback. Type 0 picks the in-progress content and any other value the canceled content. The
 * Integer is unboxed, so a non-Integer second argument throws ClassCastException, but its value is
 * never used.
 */
package app.orders.updates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmUpdatesContent implements Function2 {
    // 0 recomposes the in-progress content, any other value the canceled content
    public final int type;
    public final ConfirmUpdatesAlertContents contents;
    public final Function0 onConfirmUpdates;
    public final int changed;

    public ConfirmUpdatesContent(ConfirmUpdatesAlertContents contents, Function0 onConfirmUpdates, int changed, int type) {
        this.type = type;
        this.contents = contents;
        this.onConfirmUpdates = onConfirmUpdates;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int type = this.type;
        Function0 onConfirmUpdates = this.onConfirmUpdates;
        ConfirmUpdatesAlertContents contents = this.contents;
        int changed = this.changed;
        switch (type) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // ORs 1 into the stored changed flags and passes the result through
                    // updateChangedFlags before the content function receives it; the canceled
                    // branch does the same.
                    contents.InProgressAlertContent(onConfirmUpdates, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    contents.CanceledAlertContent(onConfirmUpdates, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
