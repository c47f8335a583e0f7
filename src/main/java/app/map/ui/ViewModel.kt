/*
 * Render state for the chat-location view; defaults mean selection mode with no initial location
 * or zoom.
 */
package app.map.ui

import app.map2.LatLon
import ua.com.soltetec.models.CurrentLocation

data class ViewModel(
    val currentLocationState: CurrentLocation.State = CurrentLocation.State.FINE,
    val isLocationSelect: Boolean = true,
    val initLocation: LatLon? = null,
    val initMapZoom: Float? = null,
)
