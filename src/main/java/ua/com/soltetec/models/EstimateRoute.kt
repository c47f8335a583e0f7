/*
 * Holds an estimated route; isEmpty depends only on the polyline, ignoring distance, duration and
 * places.
 */
package ua.com.soltetec.models

import ua.com.soltetec.models.places.Place

data class EstimateRoute(
   val placesCount: Int = 0,
   val distance: Long = 0,
   val duration: Long = 0,
   val polyline: String = "",
   val places: List<Place> = emptyList()
) {
   val isEmpty get() = polyline.isEmpty()

   companion object {
      const val MAX_PLACES = 5
   }
}
