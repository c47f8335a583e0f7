/*
 * No-argument callback with two behaviors picked by classId. Id 0 flips a Boolean held in a
 * MutableState; any other id sends OnCancelEvent with TRUE to a two-argument callback.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function0 {
    public final int classId;

    public final Object target;

    public ToggleLambda(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches run the same body and return Unit.
        switch (this.classId) {
            case 0:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }

    public final void run() {
        int classId = this.classId;
        Object obj = this.target;
        switch (classId) {
            case 0:
                // target must be a MutableState holding a non-null Boolean, or the cast or
                // unboxing throws; false becomes true and back again.
                MutableState mutableState = (MutableState) obj;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return;
            default:
                ((Function2) obj).invoke(OnCancelEvent.INSTANCE, Boolean.TRUE);
                return;
        }
    }
}
