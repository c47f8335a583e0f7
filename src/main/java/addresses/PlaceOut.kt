/*
 * An output value wrapping an optional place, with a short toString label.
 */
package addresses

import ua.com.soltetec.models.places.Place

data class PlaceOut(val place: Place?) {
    override fun toString(): String = "Out(place=$place)"
}
