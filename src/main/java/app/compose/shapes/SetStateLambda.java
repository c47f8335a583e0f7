/*
 * No-argument callback that writes a fixed value, chosen by kind, into the captured MutableState;
 * every call returns Unit.
 */
package app.compose.shapes;

import androidx.compose.runtime.MutableState;

import chat.ui.ErrorMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public SetStateLambda(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        // Kinds 0 and 2 both store false and kind 1 stores ErrorMessageItem.EMPTY. Any other kind,
        // negatives included, stores true. The state must accept the value that its kind writes.
        switch (i) {
            case 0:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(ErrorMessageItem.EMPTY);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
