/*
 * Result of an edit: the place, plus saved and deleted flags that are both false by default.
 */
package addresses2

import ua.com.soltetec.models.places.Place

data class PlaceOutput(
    val place: Place,
    val saved: Boolean = false,
    val deleted: Boolean = false,
) {
    override fun toString(): String = "Out(place=$place, saved=$saved, deleted=$deleted)"
}
