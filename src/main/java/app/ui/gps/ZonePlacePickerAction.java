package app.ui.gps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.search.map.ZonePlacePickerMapView;

/**
 * Callback whose index picks one marker or camera step on a SearchPlaceOnMapView: 0 resets marker
 * focus, 1 turns marker moves on, 2 moves the camera to the stored location, and any other index
 * clears marker focus.
 */
public final class ZonePlacePickerAction implements Function0 {
    public final int index;
    public final SearchPlaceOnMapView owner;

    public ZonePlacePickerAction(SearchPlaceOnMapView searchPlaceOnMapView, int i) {
        this.index = i;
        this.owner = searchPlaceOnMapView;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        SearchPlaceOnMapView mapView = this.owner;
        switch (i) {
            case 0:
                return SearchPlaceOnMapView.resetMarkerFocus(mapView);
            case 1:
                SearchPlaceOnMapView.setMarkerMovesOf(mapView, true);
                return Unit.INSTANCE;
            case 2:
                CurrentPlaceLocation currentLocation = mapView.currentLocation;
                // Without a stored location nothing moves, and the follow-up action is never
                // created.
                if (currentLocation != null) {
                    MapController map = mapView.getMap();
                    ((ZonePlacePickerMapView) map).moveCamera(currentLocation.location, currentLocation.markerZoom, new ZonePlacePickerAction(mapView, 3));
                }
                return Unit.INSTANCE;
            default:
                SearchPlaceOnMapView.clearMarkerFocus(mapView);
                return Unit.INSTANCE;
        }
    }
}
