/*
 * MapState variant that carries a Place chosen through the picker.
 */
package app.ui.gps

import ua.com.soltetec.models.places.Place

data class OnSelectPlaceByPicker(val place: Place) : MapState()
