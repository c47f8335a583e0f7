/*
 * Both callbacks read the marker index from the pin state at call time and attach a fresh InfoView
 * built from the same shared callbacks.
 */
package app.orders.route;

import app.map3.CancelFinishListener;
import ua.com.soltetec.ui.view.map.AppMapView;

/** Puts the info view back on the pin's marker when cancelled or finished. */
public final class MapDismissListener implements CancelFinishListener {
    public final MapPlacePin state;
    public final InfoArgs callbacks;

    public MapDismissListener(MapPlacePin state, InfoArgs callbacks) {
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override
    public final void onCancel() {
        ((AppMapView) state.map).addInfoView(state.markerIndex, new InfoView(callbacks));
    }

    @Override
    public final void onFinish() {
        ((AppMapView) state.map).addInfoView(state.markerIndex, new InfoView(callbacks));
    }
}
