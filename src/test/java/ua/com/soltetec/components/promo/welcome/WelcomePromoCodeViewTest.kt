/*
 * Inflates the welcome promo layout into a bare themed activity and records every value its result
 * channel emits. After a second of main-looper idling nothing may arrive, so the sheet must not
 * close on layout alone. After the cancel tap and another second, exactly one default ViewResult
 * must be recorded.
 */
package ua.com.soltetec.components.promo.welcome

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.mvi.Channel2
import app.promo.welcome.ViewResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.soltetec.client.R

/** The welcome promo sheet as its layout inflates it: it stays up until the cancel button closes it. */
@RunWith(RobolectricTestRunner::class)
class WelcomePromoCodeViewTest {

    @Test
    fun theSheetStaysAfterLayoutAndTheCancelButtonSlidesItOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before inflating, so the layout's theme attributes resolve.
        activity.setTheme(R.style.AppThemeLight)
        val view = LayoutInflater.from(activity).inflate(R.layout.component_welcome_promo_code, null) as WelcomePromoCodeView
        val results = mutableListOf<Any?>()
        view.chanViewResult = Channel2(ViewResult(), "test_welcome_result", null)
            .apply { addListener { new, _ -> results += new } }
        activity.setContentView(view)
        // idleFor moves the main looper's clock one second ahead and runs what falls due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<Any?>(), results)

        view.findViewById<View>(R.id.cancel_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(ViewResult()), results)
    }
}
