/*
 * Holds a geographic point with an optional accuracy (-1 when absent) and offers geometry on it:
 * exact coordinate equality, haversine distance, zero checks and a point-in-polygon test.
 * containsPoint converts the polygon to Google Maps LatLng values and walks its edges, starting
 * from the last vertex so the ring is closed.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

data class LatLon(val latitude: Double, val longitude: Double, val accuracy: Float = -1f) {

    /**
     * Compares only the coordinates and ignores accuracy, unlike the data-class equals, which also
     * compares accuracy.
     */
    fun isSameAs(latlon: LatLon): Boolean {
        return (latitude == latlon.latitude) && (longitude == latlon.longitude)
    }

    // Haversine great-circle distance in meters
    fun distanceTo(other: LatLon): Double {
        val earthRadiusMeters = 6371000 // meters
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLng = Math.toRadians(other.longitude - longitude)
        val sindLat = sin(dLat / 2)
        val sindLng = sin(dLng / 2)
        val a = sindLat * sindLat +
                sindLng * sindLng * cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude))
        // c is the central angle in radians; two points one degree of latitude apart on one
        // meridian give c ≈ 0.017453 and a distance of about 111195 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadiusMeters * c
    }

    val isZero: Boolean get() = (latitude == 0.0) && (longitude == 0.0)

    /**
     * Both coordinates must be non-zero, so a point such as (0.0, 30.0) is neither isZero nor
     * isNotZero.
     */
    val isNotZero: Boolean get() = (latitude != 0.0) && (longitude != 0.0)

    // Ray casting against rhumb-line edges: an odd number of crossings means the point is inside.
    fun containsPoint(polygon: List<LatLon>): Boolean {
        val point = LatLng(latitude, longitude)
        val points = polygon.map { LatLng(it.latitude, it.longitude) }
        val size = points.size
        if (size == 0) {
            return false
        }
        val lat3 = Math.toRadians(point.latitude)
        val lng3 = Math.toRadians(point.longitude)
        // Starting from the last vertex makes the first edge run from the last point to the first,
        // closing the polygon.
        val prev = points[size - 1]
        var lat1 = Math.toRadians(prev.latitude)
        var lng1 = Math.toRadians(prev.longitude)
        var intersections = 0
        for (next in points) {
            var dLng3 = lng3 - lng1
            // Folds the offset into [-π, π) so edges across the antimeridian work; for example
            // 3π/2 becomes -π/2.
            if (!(dLng3 >= -PI && dLng3 < PI)) {
                dLng3 = ((dLng3 + PI) % (2 * PI) + 2 * PI) % (2 * PI) - PI
            }
            // A point that coincides with an edge's start vertex counts as inside at once.
            if (lat3 == lat1 && dLng3 == 0.0) {
                return true
            }
            val lat2 = Math.toRadians(next.latitude)
            val lng2 = Math.toRadians(next.longitude)
            var dLng2 = lng2 - lng1
            if (!(dLng2 >= -PI && dLng2 < PI)) {
                dLng2 = ((dLng2 + PI) % (2 * PI) + 2 * PI) % (2 * PI) - PI
            }
            // An edge can be crossed only if the point's longitude offset lies between the edge's
            // start (0) and end (dLng2) and no latitude sits at a pole; any other edge adds
            // nothing.
            if (!(dLng3 >= 0.0 && dLng3 >= dLng2) && !(dLng3 < 0.0 && dLng3 < dLng2) &&
                !(lat3 <= -PI / 2) && !(lat1 <= -PI / 2) && !(lat2 <= -PI / 2) &&
                !(lat1 >= PI / 2) && !(lat2 >= PI / 2) && !(dLng2 <= -PI)
            ) {
                val remaining = dLng2 - dLng3
                // Latitude interpolated linearly at the point's longitude; it settles the easy
                // cases: a point below an edge lying wholly at or above the equator adds no
                // crossing, and a point at or above an edge lying wholly at or below the equator
                // adds one.
                val linearLat = (lat2 * dLng3 + lat1 * remaining) / dLng2
                if (!(lat1 >= 0.0 && lat2 >= 0.0 && lat3 < linearLat)) {
                    if (!(lat1 <= 0.0 && lat2 <= 0.0 && lat3 >= linearLat) && !(lat3 >= PI / 2)) {
                        // ln(tan(lat/2 + π/4)) is the Mercator y, where rhumb lines are straight,
                        // so interpolating it in longitude gives the edge's height at the point,
                        // and a crossing is counted when the point is at or above it.
                        val mercator3 = ln(tan(lat3 * 0.5 + PI / 4))
                        val weighted1 = ln(tan(lat1 * 0.5 + PI / 4)) * remaining
                        if (mercator3 >= (ln(tan(0.5 * lat2 + PI / 4)) * dLng3 + weighted1) / dLng2) {
                            intersections++
                        }
                    } else {
                        intersections++
                    }
                }
            }
            lat1 = lat2
            lng1 = lng2
        }
        // Odd parity means inside: three crossings give true, two give false.
        return (intersections and 1) != 0
    }
}
