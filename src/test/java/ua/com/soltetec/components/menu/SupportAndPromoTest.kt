package ua.com.soltetec.components.menu

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import app.map2.LatLon
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.HelpDesk

/**
 * Help desk replies, the live chat, the app's links, the year stats and donation, each from the
 * menu or a link of a signed-in user on the API server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportAndPromoTest : SignedInTest() {

    @Test
    fun helpDeskReplyShowsAsTheOperators() {
        val account = Account("UA", "501120001").apply { name = "Oksana" }
        val activity = SignedInApp.start(account, LatLon(49.8397, 24.0297))
        click(activity, R.id.miSupport)
        // The reply is announced over the order socket by the unread count.
        server.helpDesk.reply(account, "The driver is on the way")
        SignedInApp.settle(3000)
        val shown = SignedInApp.texts(activity)
        assertShows(shown, "The driver is on the way")
        assertTrue(shown.toString(), shown.any { it.startsWith(HelpDesk.OPERATOR + " - ") })
    }

    @Test
    fun supportInALiveChatCityStartsTheChat() {
        val account = Account("UA", "501120002").apply { name = "Bohdan" }
        val activity = SignedInApp.start(account, LatLon(46.4825, 30.7233))
        click(activity, R.id.miSupport)
        // The SDK stand-in opens no window; the chat was started with the user as its visitor.
        assertEquals("Bohdan", ZohoSalesIQ.Visitor::class.java.getDeclaredField("name").apply { isAccessible = true }.get(null))
    }

    @Test
    fun myRidesLinkOpensTheTrips() {
        val activity = SignedInApp.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rideapp.client://myrides"))
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        ActivityController.of(activity, link).newIntent(link)
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_myTrips_title))
    }

    @Test
    fun yearStatsShowTheirPages() {
        val activity = SignedInApp.start()
        val shown = click(activity, R.id.statsForYear)
        assertShows(shown, activity.getString(R.string.ui_yearStats_welcome_title, activity.getString(R.string.app_name)))
    }

    @Test
    fun donationIntroShowsAndTheMenuOpensDonation() {
        val account = Account("UA", "501120003").apply { name = "Iryna"; donations = true }
        val activity = SignedInApp.start(account)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_alerts_charity_helpTogether))
        clickText(activity, activity.getString(R.string.buttons_close))
        assertFalse(activity.getString(R.string.ui_order_alerts_charity_helpTogether) in SignedInApp.texts(activity))
        assertTrue(activity.findViewById<View>(R.id.miDonation).isShown)
        assertShows(click(activity, R.id.miDonation), activity.getString(R.string.ui_order_alerts_charity_pay))
    }

    /** Clicks the Compose node that holds the text, then draws a frame. */
    private fun clickText(activity: MainActivity, text: String) {
        val nodes = roots(activity.window.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { nodes -> nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
        val label = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && Rect(it.positionInRoot, it.size.toSize()).contains(label.positionInRoot) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        SignedInApp.settle(2500)
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        SignedInApp.settle(500)
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
