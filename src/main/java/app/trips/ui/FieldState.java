/*
 * Routes a single value into one of three static TripsComponent handlers, always together with the
 * TripDetailsOut bound at construction. Kind 0 expects a TripsState, and kind 1 and every higher
 * kind expect a TripsViewModel.
 */
package app.trips.ui;

import kotlin.jvm.functions.Function1;

import app.tripdetails.TripDetailsOut;
import ua.com.soltetec.components.menu.trips.TripsComponent;

public final class FieldState implements Function1 {
    public final int kind;
    public final TripDetailsOut detailsOut;

    public FieldState(TripDetailsOut detailsOut, int kind) {
        this.kind = kind;
        this.detailsOut = detailsOut;
    }

    // Forwards the value to the TripsComponent handler selected by kind
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        TripDetailsOut detailsOut = this.detailsOut;
        switch (kind) {
            case 0:
                // Each cast happens inside its own branch, so a value of the wrong type throws
                // ClassCastException only when that branch runs.
                return TripsComponent.onTripsState(detailsOut, (TripsState) o);
            case 1:
                return TripsComponent.onViewModel(detailsOut, (TripsViewModel) o);
            default:
                return TripsComponent.onViewModelChanged(detailsOut, (TripsViewModel) o);
        }
    }
}
