/*
 * Checks that launching a review starts the store activity for a result, with request code 1001.
 * Under that code, results 102 and 103 count as reviewed, while a cancelled result does not, and
 * neither does a done code under another request code.
 */
package app.review2

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HuaweiReviewLauncherTest {

    @Test
    fun reviewOpensTheStoreAndOnlyItsDoneCodesCountAsReviewed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reviewed = 0
        val launcher = HuaweiReviewLauncher(activity)
        launcher.launchReview { reviewed++ }

        // Robolectric records the activity the launcher started, so its target package and request
        // code can be read back.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.huawei.appmarket", started.intent.`package`)
        assertEquals(1001, started.requestCode)

        launcher.onActivityResult(1001, Activity.RESULT_CANCELED)
        // A done code under request code 1002 is ignored.
        launcher.onActivityResult(1002, 102)
        assertEquals(0, reviewed)
        launcher.onActivityResult(1001, 102)
        launcher.onActivityResult(1001, 103)
        // Each done code counts once, so two of them give 2.
        assertEquals(2, reviewed)
    }
}
