/*
 * Inflates the donation thanks alert under the light theme, gives it an action channel, clicks its
 * close button and checks the action the view sends once the looper has run.
 */
package ua.com.soltetec.components.donation.alert.thanks

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.mvi.Channel2
import donation.thanks.DonationThanksAction
import donation.thanks.DonationThanksViewAction
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.com.soltetec.client.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DonationThanksAlertViewTest {

    @Test
    fun closeButtonSlidesTheAlertOutAndClosesIt() {
        // The theme lets the layout's theme attributes resolve when it is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeLight)
        val view = LayoutInflater.from(context).inflate(R.layout.component_donation_thanks_alert, null) as DonationThanksAlertView
        // Starts at DEFAULT, so only the click can set ALTERNATE.
        val actions = Channel2<DonationThanksViewAction>(DonationThanksAction.DEFAULT, "thanks_view_action", null)
        view.chanViewAction = actions

        view.findViewById<View>(R.id.close_btn).performClick()
        // Two seconds of looper time let the slide-out finish and send its action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // ALTERNATE is what makes the component close the alert.
        assertSame(DonationThanksAction.ALTERNATE, actions.value)
    }
}
