package app.map2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LatLonTest {

    private val square = listOf(LatLon(50.0, 30.0), LatLon(50.0, 31.0), LatLon(51.0, 31.0), LatLon(51.0, 30.0))

    @Test
    fun containsPointTellsInsideFromOutside() {
        assertTrue(LatLon(50.5, 30.5).containsPoint(square))
        assertFalse(LatLon(52.0, 30.5).containsPoint(square))
        assertTrue(LatLon(50.0, 30.0).containsPoint(square))
        assertFalse(LatLon(50.5, 30.5).containsPoint(emptyList()))
    }

    @Test
    fun distanceToIsHaversineInMeters() {
        assertEquals(111195.0, LatLon(50.0, 30.0).distanceTo(LatLon(51.0, 30.0)), 1.0)
    }
}
