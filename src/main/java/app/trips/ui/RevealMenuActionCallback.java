package app.trips.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler that builds a fresh reveal-menu action on each call and passes it to the callback.
 */
public final class RevealMenuActionCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final AmountStepListener state;
    public final String text;

    public RevealMenuActionCallback(Function1 callback, AmountStepListener state, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        String text = this.text;
        AmountStepListener state = this.state;
        // Kind 0 sends the primary action and every other kind the secondary one. Both carry the
        // same state and text.
        switch (kind) {
            case 0:
                callback.invoke(new RevealMenuPrimaryAction(state, text));
                return Unit.INSTANCE;
            default:
                callback.invoke(new RevealMenuSecondaryAction(state, text));
                return Unit.INSTANCE;
        }
    }
}
