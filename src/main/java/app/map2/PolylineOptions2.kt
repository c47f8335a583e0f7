/*
 * Mutable settings for drawing a polyline: points are appended in order with addPoint, and any
 * style field left unset stays null.
 */
package app.map2

import com.ua.soltetec.services.map.model.JointType

class PolylineOptions2 {

    val points = ArrayList<LatLon>()
    var strokeWidth: Float? = null
    var color: Int? = null
    var pattern: List<*>? = null
    var jointType: JointType? = null
    var startCap: CapType? = null
    var endCap: CapType? = null

    fun addPoint(point: LatLon) {
        points.add(point)
    }
}
