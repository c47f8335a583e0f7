package app.core2

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.soltetec.MainActivity

/**
 * A failed location settings check that the user can fix opens the system dialog once, under the
 * request code (3002) that MainActivity's result handling waits for.
 */
@RunWith(RobolectricTestRunner::class)
class ResolutionResultHandlerTest {

    @Test
    fun aResolvableSettingsFailureOpensTheSettingsDialogOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val executor = activity.locationExecutor
        val resolution = PendingIntent.getActivity(activity, 0, Intent("settings.RESOLVE"), PendingIntent.FLAG_IMMUTABLE)
        val failure = ResolvableApiException(Status(6, "resolution required", resolution))

        ResolutionResultHandler(executor, 0)(failure)

        assertTrue(executor.isResolvingSettings)
        assertEquals(3002, shadowOf(activity).lastIntentSenderRequest.requestCode)

        // While the dialog is open, a second failure starts no other one.
        val before = shadowOf(activity).lastIntentSenderRequest
        ResolutionResultHandler(executor, 0)(failure)
        assertSame(before, shadowOf(activity).lastIntentSenderRequest)

        // A failure the user cannot fix starts nothing.
        executor.isResolvingSettings = false
        ResolutionResultHandler(executor, 0)(IllegalStateException("no location provider"))
        assertFalse(executor.isResolvingSettings)
    }
}
