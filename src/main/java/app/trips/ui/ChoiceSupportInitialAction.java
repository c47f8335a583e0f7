/*
 * Adapts a two-argument Kotlin function onto TripsComponent handlers for one bound component,
 * choosing the handler by kind.
 */
package app.trips.ui;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.api.trips.GetTripsRequest;
import ua.com.soltetec.components.menu.trips.TripsComponent;

public final class ChoiceSupportInitialAction implements Function2 {
    public final int kind;
    public final TripsComponent component;

    public ChoiceSupportInitialAction(TripsComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        TripsComponent component = this.component;
        ErrorResponse response = (ErrorResponse) o;
        switch (kind) {
            case 0:
                return TripsComponent.onRequestValue(component, response, o1);
            default:
                // Every kind except 0 casts the second argument to GetTripsRequest.Output, so any
                // other value throws ClassCastException here. Kind 0 passes that argument on
                // uncast.
                return TripsComponent.onTripsLoaded(component, response, (GetTripsRequest.Output) o1);
        }
    }
}
