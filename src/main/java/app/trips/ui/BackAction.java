/*
 * Adapts a two-argument Kotlin function onto TripsComponent handlers. It binds a component and a
 * key at construction and passes both call arguments through on each call.
 */
package app.trips.ui;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.menu.trips.TripsComponent;

public final class BackAction implements Function2 {
    public final int kind;
    public final TripsComponent component;
    public final String key;

    public BackAction(TripsComponent component, String key, int kind) {
        this.kind = kind;
        this.component = component;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        TripsComponent component = this.component;
        String key = this.key;
        // The first argument is cast before branching, so for every kind it must be an
        // ErrorResponse or null.
        ErrorResponse response = (ErrorResponse) o;
        switch (kind) {
            case 0:
                return TripsComponent.onKeyedResult(component, key, response, o1);
            default:
                return TripsComponent.onKeyedUpdate(component, key, response, o1);
        }
    }
}
