/*
 * Screen input: the place to edit and whether it is new.
 */
package addresses2

import ua.com.soltetec.models.places.Place

data class PlaceInput(val place: Place, val isNew: Boolean) {
    override fun toString(): String = "In(place=$place, isNew=$isNew)"
}
