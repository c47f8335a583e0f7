package app.ui.gps;

/**
 * This adapter only holds the view and adds no methods of its own.
 */
public final class MapListenerAdapter implements MapListener {
    public final SearchPlaceOnMapView listener;

    public MapListenerAdapter(SearchPlaceOnMapView listener) {
        this.listener = listener;
    }
}
