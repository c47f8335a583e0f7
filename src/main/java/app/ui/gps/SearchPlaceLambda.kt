/*
 * A single callback that routes a value to SearchPlaceOnMapComponent by its type code: 0 for alert
 * output, 1 for a camera move, and any other code for a location update.
 */
package app.ui.gps

import app.map2.LatLon
import customalert.Out
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.models.CurrentLocation

class SearchPlaceLambda(
    private val component: SearchPlaceOnMapComponent,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(out: Any?) {
        when (type) {
            0 -> {
                out as Out
                // Alerts from other components share this channel, so only output tagged with this
                // component's class name is handled.
                if (out.componentId == SearchPlaceOnMapComponent::class.java.name) {
                    component.onCustomAlertOut(out)
                }
            }

            1 -> {
                (component.map as ZonePlacePickerMapView).moveCamera(out as LatLon, 17f) {}
            }

            else -> {
                component.onCurrentLocationUpdate(out as CurrentLocation)
            }
        }
    }
}
