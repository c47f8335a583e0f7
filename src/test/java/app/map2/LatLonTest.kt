/*
 * Tests three things: the point-in-polygon check, the great-circle distance on a one-degree square
 * near 50° N, and how the Huawei map adapter maps polyline caps. For the caps, HuaweiMap is
 * subclassed to record the options the adapter passes to it.
 */
package app.map2

import app.map.huawei.HmsMapAdapter
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.PolylineOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LatLonTest {

    /**
     * The corners go in order around the square, spanning latitude 50–51 and longitude 30–31.
     */
    private val square = listOf(LatLon(50.0, 30.0), LatLon(50.0, 31.0), LatLon(51.0, 31.0), LatLon(51.0, 30.0))

    @Test
    fun containsPointTellsInsideFromOutside() {
        assertTrue(LatLon(50.5, 30.5).containsPoint(square))
        assertFalse(LatLon(52.0, 30.5).containsPoint(square))
        // A corner counts as inside, so points on the boundary are included.
        assertTrue(LatLon(50.0, 30.0).containsPoint(square))
        // An empty polygon contains nothing.
        assertFalse(LatLon(50.5, 30.5).containsPoint(emptyList()))
    }

    @Test
    fun distanceToIsHaversineInMeters() {
        // One degree along a meridian on a 6,371 km sphere is 6,371,000 × π / 180 ≈ 111,195 m,
        // checked to within 1 m.
        assertEquals(111195.0, LatLon(50.0, 30.0).distanceTo(LatLon(51.0, 30.0)), 1.0)
    }

    @Test
    fun hmsPolylineRoundStartCapStaysAtStart() {
        var added: PolylineOptions? = null
        val map = object : HuaweiMap(100, 100) {
            override fun addPolyline(options: PolylineOptions) = super.addPolyline(options).also { added = options }
        }
        HmsMapAdapter(map).addPolyline2(PolylineOptions2().apply { startCap = CapType.ROUND })
        // Only the start cap was set, so the adapter must fill startCap and leave endCap null.
        assertNotNull(added!!.startCap)
        assertNull(added!!.endCap)
    }
}
