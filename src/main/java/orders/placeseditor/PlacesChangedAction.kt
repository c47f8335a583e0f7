/*
 * View action that carries a new place list; toString labels it OnPlacesChange.
 */
package orders.placeseditor

import ua.com.soltetec.models.places.Place

data class PlacesChangedAction(val places: List<Place>) : ViewAction() {
    override fun toString(): String = "OnPlacesChange(places=$places)"
}
