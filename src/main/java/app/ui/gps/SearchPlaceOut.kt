/*
 * Result of the place search: the chosen place, or null; toString labels it Out.
 */
package app.ui.gps

import ua.com.soltetec.models.places.Place

data class SearchPlaceOut(val place: Place?) {
    override fun toString(): String = "Out(place=$place)"
}
