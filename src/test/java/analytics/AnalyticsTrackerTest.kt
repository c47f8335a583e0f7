/*
 * These tests run under Robolectric, which supplies a working Bundle, and check how
 * AnalyticsTracker.buildBundle treats its pairs.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTrackerTest {

    @Test
    fun eventBundleDropsNullPairsButKeepsNullValues() {
        // InstallReferrerReporter hands a null pair when there is no advertising id.
        val bundle = AnalyticsTracker.buildBundle("referrer_url" to "utm_source=x", null, "ad_id" to null, "rating" to 5)
        assertEquals(setOf("referrer_url", "ad_id", "rating"), bundle.keySet())
        assertTrue(bundle.containsKey("ad_id"))
        // get returns null both for a missing key and for a stored null, hence the containsKey
        // check before it.
        assertNull(bundle.get("ad_id"))
        // getInt returns 0 for a value of another type, so this also checks that an int was
        // stored.
        assertEquals(5, bundle.getInt("rating"))
        assertEquals("utm_source=x", bundle.getString("referrer_url"))
    }
}
