/*
 * Keeps every argument of one tripHistoryItem call so the Compose runtime can re-run it later with
 * a new Composer. The generic invoke casts the Composer, unboxes the Integer and returns Unit
 * after delegating. The typed invoke ignores that Integer and rebuilds the call only from the
 * fields set in the constructor.
 */
package app.trips.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ua.com.soltetec.components.menu.trips.ItemType;
import kotlin.jvm.functions.Function3;

public final class TripHistoryItemUpdateScope implements Function2 {
    public final TripsViewCompanion composables;
    public final ExpandedItem content;
    public final int flags;
    public final int height;
    public final Function1 inner;
    public final TripItem item;
    public final Modifier modifier;
    public final Function3 onChange;
    public final ItemType onClick;
    public final Function1 primaryHeight;
    /**
     * This value is passed last to tripHistoryItem, after the composer and the adjusted flags. The
     * constructor, by contrast, takes it right after flags.
     */
    public final int selected;

    public TripHistoryItemUpdateScope(TripsViewCompanion composables, Modifier modifier, TripItem item, int height, ItemType onClick, Function1 primaryHeight, Function3 onChange, ExpandedItem content, Function1 inner, int flags, int selected) {
        this.composables = composables;
        this.modifier = modifier;
        this.item = item;
        this.height = height;
        this.onClick = onClick;
        this.primaryHeight = primaryHeight;
        this.onChange = onChange;
        this.content = content;
        this.inner = inner;
        this.flags = flags;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is ORed into the captured flags, and the result goes through updateChangedFlags.
        // The stored flags field itself is never changed.
        this.composables.tripHistoryItem(this.modifier, this.item, this.height, this.onClick, this.primaryHeight, this.onChange, this.content, this.inner, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.selected);
    }
}
