package app.ui.gps;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent;

/**
 * Callback tied to a SearchPlaceOnMapComponent, whose action is chosen by the index given at
 * construction. Index 0 shows the location permission alert. Any other index, such as 1 or 7, runs
 * showLocationAlertIfDisabled. The static helper's result is returned as is.
 */
public final class SearchPlaceActionHandler implements Function0 {
    public final int index;
    public final SearchPlaceOnMapComponent map;

    public SearchPlaceActionHandler(SearchPlaceOnMapComponent searchPlaceOnMapComponent, int i) {
        this.index = i;
        this.map = searchPlaceOnMapComponent;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        SearchPlaceOnMapComponent searchPlaceOnMapComponent = this.map;
        switch (i) {
            case 0:
                return SearchPlaceOnMapComponent.showLocationPermissionAlert(searchPlaceOnMapComponent);
            default:
                return SearchPlaceOnMapComponent.showLocationAlertIfDisabled(searchPlaceOnMapComponent);
        }
    }
}
