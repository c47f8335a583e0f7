/*
 * Keeps every argument of a listOfTrips call so the Compose runtime can run that call again with a
 * fresh Composer. The Object overload casts and unboxes the runtime's arguments and then delegates
 * to the typed overload. The typed overload rebuilds the call only from the stored fields, and the
 * wrapper returns Unit.
 */
package app.trips.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListOfTripsUpdateScope implements Function2 {
    public final ExpandedItem callbacks;
    public final TripsViewCompanion composables;
    /**
     * These are the change flags of the original call. They are reused on every re-run in place of
     * the integer the runtime passes in.
     */
    public final int flags;
    public final SnapshotStateList items;
    public final Modifier modifier;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final SnapshotStateList selectedItems;

    public ListOfTripsUpdateScope(TripsViewCompanion composables, Modifier modifier, SnapshotStateList items, SnapshotStateList selectedItems, Function1 onSelect, ExpandedItem callbacks, Function1 onDismiss, int flags) {
        this.composables = composables;
        this.modifier = modifier;
        this.items = items;
        this.selectedItems = selectedItems;
        this.onSelect = onSelect;
        this.callbacks = callbacks;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them. The argument
        // order here follows listOfTrips, not the order in which the fields are declared.
        this.composables.listOfTrips(this.modifier, this.items, this.selectedItems, this.onSelect, this.callbacks, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
