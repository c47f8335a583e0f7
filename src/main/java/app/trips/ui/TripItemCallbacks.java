/*
 * Handles a tap on a trip item. If the item is not yet expanded, it asks content to expand this
 * item, collapses the item recorded in local when that is a different one, and then reports a new
 * ExpandedItem through onSelected. A tap on an already expanded item does nothing.
 */
package app.trips.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ua.com.soltetec.components.menu.trips.ItemType;

public final class TripItemCallbacks implements Function0<Unit> {
    public final TripItem item;
    public final Function3 content;
    public final ItemType scope;
    public final int selected;
    public final ExpandedItem local;
    public final Function1 onSelected;

    public TripItemCallbacks(TripItem item, Function3 content, ItemType scope, int selected, ExpandedItem local, Function1 onSelected) {
        this.item = item;
        this.content = content;
        this.scope = scope;
        this.selected = selected;
        this.local = local;
        this.onSelected = onSelected;
    }

    @Override
    public final Unit invoke() {
        TripItem item = this.item;
        if (!item.isExpanded()) {
            int selected = this.selected;
            Integer valueOf = selected;
            ItemType scope = this.scope;
            this.content.invoke(scope, valueOf, Boolean.TRUE);
            // Collapse the previously expanded item unless it is this one
            ExpandedItem previous = this.local;
            int position = previous.getPosition();
            // A negative position means nothing is expanded. The type check compares references:
            // with local at type A, position 2, a tap on A at 2 skips the collapse, while a tap on
            // A at 3 calls content(A, 2, false).
            if (position < 0 || previous.getType() == scope && position == selected) {
                previous = null;
            }
            if (previous != null) {
                this.content.invoke(previous.getType(), previous.getPosition(), Boolean.FALSE);
            }
            // Built from the model id, the scope and the selected position. It is reported only
            // after both content calls have run.
            ExpandedItem expandedItem = new ExpandedItem(item.getModel().getId(), scope, selected);
            this.onSelected.invoke(expandedItem);
        }
        return Unit.INSTANCE;
    }
}
