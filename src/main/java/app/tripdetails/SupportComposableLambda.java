/*
 * Restart callback for two composables of TripDetailsSections, holding the view model, action
 * handler and change flags captured at the first call so Compose can re-invoke the same
 * composable.
 */
package app.tripdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SupportComposableLambda implements Function2 {
    public final int $changed;
    public final Function1 onAction;
    public final TripDetailsViewModel viewModel;
    public final TripDetailsSections sections;
    public final int switching_field;

    public SupportComposableLambda(TripDetailsSections tripDetailsSections, TripDetailsViewModel tripDetailsViewModel, Function1 function1, int i, int i2) {
        this.switching_field = i2;
        this.sections = tripDetailsSections;
        this.viewModel = tripDetailsViewModel;
        this.onAction = function1;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed and discarded; only the captured $changed feeds the
        // flags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Re-runs the composable with the caller's change flags plus the force bit.
        if (this.switching_field != 0) {
            // A non-zero switching_field re-runs OrderDetails; for example, $changed 6 becomes 6 |
            // 1 = 7 before updateChangedFlags.
            this.sections.OrderDetails(this.viewModel, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        } else {
            // Zero re-runs TripDetailsContent with the same captured view model and onAction.
            this.sections.TripDetailsContent(this.viewModel, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        }
        return Unit.INSTANCE;
    }
}
