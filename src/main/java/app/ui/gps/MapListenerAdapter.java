package app.ui.gps;

import app.map.ui2.MapListener;

/**
 * MapListener that only holds the SearchPlaceOnMapView it was built with.
 */
public final class MapListenerAdapter implements MapListener {
    public final SearchPlaceOnMapView listener;

    public MapListenerAdapter(SearchPlaceOnMapView listener) {
        this.listener = listener;
    }
}
