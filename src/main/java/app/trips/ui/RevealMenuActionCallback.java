/*
 * When invoked with no arguments, builds a menu event from a bound item type and text and hands it
 * to a callback. The event class is picked by kind, and the call always returns Unit.
 */
package app.trips.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ua.com.soltetec.components.menu.trips.ItemType;

public final class RevealMenuActionCallback implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final ItemType state;
    public final String text;

    /**
     * All four values are fixed at construction, so every invocation sends an equal event with the
     * same state and text.
     */
    public RevealMenuActionCallback(Function1 callback, ItemType state, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
        this.text = text;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        String text = this.text;
        ItemType state = this.state;
        // Kind 0 selects the item and every other kind deletes it. Both carry the same type and
        // id.
        switch (kind) {
            case 0:
                callback.invoke(new SelectItem(state, text));
                return Unit.INSTANCE;
            default:
                callback.invoke(new DeleteItem(state, text));
                return Unit.INSTANCE;
        }
    }
}
