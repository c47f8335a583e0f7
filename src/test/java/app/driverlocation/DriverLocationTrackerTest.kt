package app.driverlocation

import android.os.Looper
import app.map2.LatLon
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverLocationTrackerTest {

    @Test
    fun firstPositionShowsAtOnceAndLaterOnesMoveTheCarOneStepATick() {
        val shown = mutableListOf<LatLon>()
        val moved = mutableListOf<Pair<LatLon, Float>>()
        val tracker = DriverLocationTracker()
        tracker.start({ latLon, _, bearing, _, _ -> moved.add(latLon to bearing) }, { latLon, _, _ -> shown.add(latLon) }, {})

        val start = LatLon(50.45, 30.52)
        val north = LatLon(50.46, 30.52)
        tracker.addCarLocation(start, 0f, "7")
        // About a metre away: closer than 4 m, so it is not queued.
        tracker.addCarLocation(LatLon(50.45001, 30.52), 0f, "7")
        tracker.addCarLocation(north, 0f, "7")
        assertEquals(listOf(start), shown)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, moved.size)
        assertEquals(north, moved[0].first)
        // Heading north: the bearing is 0 (or just under 360).
        val bearing = moved[0].second
        assertEquals(0f, if (bearing > 180f) bearing - 360f else bearing, 1f)

        // Nothing more is queued, and after stop no step runs at all.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        tracker.stop()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(1, moved.size)
    }
}
