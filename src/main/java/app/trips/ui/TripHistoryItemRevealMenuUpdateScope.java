/*
 * Holds the arguments of one tripHistoryItemRevealMenu call so the Compose runtime can repeat it
 * with a new Composer. The generic invoke casts the Composer, unboxes the Integer, delegates and
 * returns Unit. The typed invoke ignores that integer and reuses the captured flags.
 */
package app.trips.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ua.com.soltetec.components.menu.trips.ItemType;

public final class TripHistoryItemRevealMenuUpdateScope implements Function2 {
    public final TripsViewCompanion composables;
    public final int flags;
    public final float height;
    public final Function1 onChange;
    public final ItemType state;
    public final String text;

    public TripHistoryItemRevealMenuUpdateScope(TripsViewCompanion composables, float height, ItemType state, String text, Function1 onChange, int flags) {
        this.composables = composables;
        this.height = height;
        this.state = state;
        this.text = text;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is set on the captured flags before updateChangedFlags. Height, state, text and
        // onChange are passed in the same order the constructor received them.
        this.composables.tripHistoryItemRevealMenu(this.height, this.state, this.text, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
