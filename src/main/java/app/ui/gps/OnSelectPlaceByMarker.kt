/*
 * MapState variant that carries a Place chosen through a marker.
 */
package app.ui.gps

import ua.com.soltetec.models.places.Place

data class OnSelectPlaceByMarker(val place: Place) : MapState()
