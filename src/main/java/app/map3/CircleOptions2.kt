/*
 * Value holder for a circle's accuracy, marker id and coordinate.
 */
package app.map3

import app.map2.LatLon

data class CircleOptions2(
    val accuracy: Double,
    val markerId: Int,
    val latLon: LatLon,
)
