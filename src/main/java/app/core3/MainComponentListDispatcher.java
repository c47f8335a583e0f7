/*
 * Two-argument callback bound to a MainComponent. It takes an error channel and a list of places
 * and hands them to one of two loaders, chosen by kind.
 */
package app.core3;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.MainComponent;

public final class MainComponentListDispatcher implements Function2 {
    // Selects which MainComponent handler invoke() delegates to.
    public final int kind;
    public final MainComponent mainComponent;

    public MainComponentListDispatcher(MainComponent mainComponent, int kind) {
        this.kind = kind;
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object invoke(Object chOut, Object places) {
        ErrorResponse chOut2 = (ErrorResponse) chOut;
        List list = (List) places;
        // Kind 0 goes to the favourite-places handler, and any other value, negatives included,
        // goes to the general places handler. The arguments must be an ErrorResponse and a List,
        // or the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                return MainComponent.onFavouritePlacesLoaded(this.mainComponent, chOut2, list);
            default:
                return MainComponent.onPlacesLoaded(this.mainComponent, chOut2, list);
        }
    }
}
