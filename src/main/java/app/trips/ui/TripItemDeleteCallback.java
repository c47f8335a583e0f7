/*
 * Runs one of two deferred actions, chosen by which constructor built the object: kind 0 collapses
 * an expanded trip item, and kind 1 delivers a result through a NestedExecutor. The owner, subject
 * and payload fields hold different types for each kind and are cast back on invoke. For this
 * reason a kind and its field values must always come from the same constructor.
 */
package app.trips.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.mvi.ErrorResponse;
import app.mvi.NestedExecutor;
import ua.com.soltetec.components.menu.trips.ItemType;

public final class TripItemDeleteCallback implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    public final Function3 callback;
    public final int index;
    public final Object subject;
    public final Object payload;

    public TripItemDeleteCallback(TripItem item, Function3 callback, ItemType listener, int index, Function1 onSelected) {
        this.kind = 0;
        this.owner = item;
        this.callback = callback;
        this.subject = listener;
        this.index = index;
        this.payload = onSelected;
    }

    public TripItemDeleteCallback(NestedExecutor executor, Function3 callback, int index, ErrorResponse response, Object value) {
        this.kind = 1;
        this.owner = executor;
        this.callback = callback;
        this.index = index;
        this.subject = response;
        this.payload = value;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        Function3 callback = this.callback;
        int index = this.index;
        Object subject = this.subject;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // If the item is not expanded, nothing happens. Otherwise the item is
                    // collapsed at its index and the selection is cleared to ExpandedItem.EMPTY.
                    TripItem tripItem = (TripItem) owner;
                    ItemType listener = (ItemType) subject;
                    Function1 onSelected = (Function1) payload;
                    if (tripItem.isExpanded()) {
                        callback.invoke(listener, index, Boolean.FALSE);
                        onSelected.invoke(ExpandedItem.EMPTY);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    NestedExecutor nestedExecutor = (NestedExecutor) owner;
                    ErrorResponse response = (ErrorResponse) subject;
                    // A closed executor skips the callback, but depth is still lowered by one. If
                    // the callback throws, the decrement does not happen.
                    if (!nestedExecutor.closed) {
                        callback.invoke(index, response, payload);
                    }
                    nestedExecutor.depth = nestedExecutor.depth - 1;
                    return Unit.INSTANCE;
                }
        }
    }
}
