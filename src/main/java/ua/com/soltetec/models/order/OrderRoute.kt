/*
 * Holds an order's route: distance, duration, idle, polyline and up to five stops, place1 always
 * set. The stops form a chain, so `places` walks place2 to place5 and stops at the first null.
 * compare, reverse and last all read the stops through that chain, and toDto maps the route for a
 * create-order request.
 */
package ua.com.soltetec.models.order

import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.places.Place

data class OrderRoute(
        val distance: Long = 0,
        val duration: Long = 0,
        val idle: Long = 0,
        val polyline: String = "",

        val place1: Place = Place(),
        val place2: Place? = null,
        val place3: Place? = null,
        val place4: Place? = null,
        val place5: Place? = null,

        ) {

    fun compare(orderRoute: OrderRoute): Boolean {
        val places = places
        val placesOther = orderRoute.places
        if (places.size != placesOther.size) return false

        var index = 0
        for (place in places) {
            // Stops are matched pairwise by latLon only; the size check above keeps the index in
            // bounds, and distance, duration and polyline are ignored.
            if (!place.latLon.isSameAs(placesOther[index++].latLon)) {
                return false
            }
        }

        return true
    }

    val places: Array<Place>
        get() {
            val places: MutableList<Place> = ArrayList()
            places.add(place1)
            if (place2 != null) {
                places.add(place2)
                if (place3 != null) {
                    places.add(place3)
                    if (place4 != null) {
                        places.add(place4)
                        if (place5 != null) { places.add(place5) }
                    }
                }
            }

            return places.toTypedArray()
        }

    // Last filled place of the chain place2..place5, or null when there is only place1
    fun last(): Place? = if (place2 != null) {
        place3?.let { third -> place4?.let { place5 ?: it } ?: third } ?: place2
    } else null

    fun reverse(): OrderRoute {
        // The getter builds a new array on each call, so reversing it in place leaves the fields
        // untouched.
        val places = places.also { it.reverse() }
        // Stops A, B, C become C, B, A in place1 to place3; distance, duration, idle and polyline
        // fall back to their defaults.
        return OrderRoute(
                place1 = places[0],
                place2 = if (places.size >= 2) places[1] else null,
                place3 = if (places.size >= 3) places[2] else null,
                place4 = if (places.size >= 4) places[3] else null,
                place5 = if (places.size == 5) places[4] else null,
        )
    }

    /**
     * The polyline is not carried into the DTO.
     */
    fun toDto() = CreateOrderRequest.OrderRouteDto(
            distance = distance,
            duration = duration,
            idle = idle,
            place1 = place1.toDto(),
            place2 = place2?.toDto(),
            place3 = place3?.toDto(),
            place4 = place4?.toDto(),
            place5 = place5?.toDto()
    )
}
