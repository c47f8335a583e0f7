/*
 * Immutable state of the place-on-map screen: title, loading and error flags, zones and
 * recommended points. selectedZone is computed once at construction as the first zone with a point
 * at the current location, or null when there is none.
 */
package app.ui.gps

import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Zone

data class ViewModel2(
    val title: ImmutableStringArgs = ImmutableStringArgs(R.string.ui_order_from),
    val loadingPlace: Boolean = false,
    val loadingZone: Boolean = false,
    val errorZoneLoading: Boolean = false,
    val currentLocationState: CurrentLocation.State = CurrentLocation.State.FINE,
    val currentLocation: CurrentPlaceLocation? = null,
    val zones: List<Zone> = emptyList(),
    val recommendedPoints: List<Place> = emptyList()
) {
    val selectedZone: Zone? = zones.firstOrNull { currentLocation != null && it.points.any { it.latLon.isSameAs(currentLocation.location) } }
}
