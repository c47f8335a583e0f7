/*
 * Value holder bundling a marker's position, icon resources, accuracy, optional anchor and
 * behaviour flags.
 */
package app.map3

import app.map2.LatLon

data class MarkerOptions2(
    val latLon: LatLon,
    val vectorResId: Int,
    val iconResId: Int,
    val accuracy: Double,
    val draggable: Boolean,
    val anchor: Pair<Float, Float>?,
    val zoom: Boolean,
    val animate: Boolean,
)
