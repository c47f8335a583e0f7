/*
 * Input for the map place search: an optional place, the point's index and the last index in the
 * order, and two flags for the order stage; toString labels it In.
 */
package app.ui.gps

import ua.com.soltetec.models.places.Place

data class SearchPlaceInput(
        val place: Place? = null,
        val pointIndexInOrder: Int,
        val lastPointIndexInOrder: Int,
        val isBeforeOrderCreation: Boolean = false,
        val isActiveOrder: Boolean = false
) {
    override fun toString(): String =
        "In(place=$place, pointIndexInOrder=$pointIndexInOrder, lastPointIndexInOrder=$lastPointIndexInOrder, " +
            "isBeforeOrderCreation=$isBeforeOrderCreation, isActiveOrder=$isActiveOrder)"
}
