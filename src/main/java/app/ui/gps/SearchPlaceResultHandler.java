package app.ui.gps;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent;
import ua.com.soltetec.models.places.Place;

/**
 * Callback that receives a ViewModel2 and passes it, with the component and Place captured at
 * construction, to a static helper of SearchPlaceOnMapComponent.
 */
public final class SearchPlaceResultHandler implements Function1 {
    public final int index;
    public final SearchPlaceOnMapComponent map;
    public final Place place;

    public SearchPlaceResultHandler(SearchPlaceOnMapComponent searchPlaceOnMapComponent, Place place, int i) {
        this.index = i;
        this.map = searchPlaceOnMapComponent;
        this.place = place;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.index;
        SearchPlaceOnMapComponent searchPlaceOnMapComponent = this.map;
        Place place = this.place;
        ViewModel2 it = (ViewModel2) p0;
        // Index 0 picks applyInitialPlace; every other index picks applyPlaceInZone. The helper's
        // return value is returned unchanged, and a non-ViewModel2 argument fails with
        // ClassCastException at the cast above.
        switch (i) {
            case 0:
                return SearchPlaceOnMapComponent.applyInitialPlace(searchPlaceOnMapComponent, place, it);
            default:
                return SearchPlaceOnMapComponent.applyPlaceInZone(searchPlaceOnMapComponent, place, it);
        }
    }
}
