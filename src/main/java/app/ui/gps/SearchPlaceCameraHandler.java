package app.ui.gps;

import kotlin.jvm.functions.Function1;

import app.map2.LatLon;
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent;

/**
 * Callback that receives a ViewModel2 and passes it, with the component and LatLon captured at
 * construction, to a static helper of SearchPlaceOnMapComponent.
 */
public final class SearchPlaceCameraHandler implements Function1 {
    public final int index;
    public final SearchPlaceOnMapComponent map;
    public final LatLon position;

    public SearchPlaceCameraHandler(SearchPlaceOnMapComponent searchPlaceOnMapComponent, LatLon latLon, int i) {
        this.index = i;
        this.map = searchPlaceOnMapComponent;
        this.position = latLon;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.index;
        SearchPlaceOnMapComponent searchPlaceOnMapComponent = this.map;
        LatLon latLon = this.position;
        ViewModel2 it = (ViewModel2) p0;
        // Index 0 picks applyCityCenter; every other index picks applyCurrentLocationState. The
        // helper's result becomes the callback's result, and an argument that is not a ViewModel2
        // fails with ClassCastException at the cast above.
        switch (i) {
            case 0:
                return SearchPlaceOnMapComponent.applyCityCenter(searchPlaceOnMapComponent, latLon, it);
            default:
                return SearchPlaceOnMapComponent.applyCurrentLocationState(searchPlaceOnMapComponent, latLon, it);
        }
    }
}
