/*
 * Checks, under Robolectric, that a composed alert calls its onDismissed hook after dismiss() and
 * the time that follows it, and not while it is being shown. The test subclasses the alert with a
 * fixed-size body and a counter in onDismissed. It attaches the alert to a live activity and
 * advances the main looper by two seconds after showing it and again after dismissing it.
 */
package app.compose.alert

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An alert reports onDismissed when its dismissal has faded out, not when it has faded in.
 */
@RunWith(RobolectricTestRunner::class)
class AppComposeAlertViewTest {

    @Test
    fun anAlertReportsDismissalOnlyAfterItIsDismissed() {
        // setup() takes the activity through create, start and resume, so the alert is attached to
        // a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dismissals = 0
        val alert = object : AppComposeAlertView(activity) {
            @Composable
            override fun AlertBody(modifier: Modifier) {
                // A fixed 100 dp body gives the alert something to lay out and animate.
                Box(modifier.size(100.dp))
            }

            override fun onDismissed() {
                dismissals++
            }
        }
        activity.setContentView(alert)
        // Two seconds of main-looper time let the showing run to its end, and the count must still
        // be 0 afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, dismissals)

        alert.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A count of exactly 1 shows that onDismissed ran once over the hiding time.
        assertEquals(1, dismissals)
    }
}
