package ua.com.soltetec.components.menu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import ua.com.soltetec.cropper.CropImage
import stories.StoriesView
import ua.com.soltetec.ui.kit.AppRoundedImageView
import app.util.holders.GalleryView
import app.mapoverlay.MapOverlayGameView
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import common.RemoteConfigAccess
import configfetch.ConfigContainer
import org.json.JSONObject
import java.time.Duration
import java.io.File
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.StateNode
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.promo.lottery.LotteryView
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.HelpDesk
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.Payments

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
    fun helpDeskImageShowsAndOpensInTheGallery() {
        // Picasso takes its context from its provider, which a device starts from the manifest.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ua.com.soltetec.client.com.squareup.picasso")
        val account = Account("UA", "501120005").apply { name = "Roman" }
        val activity = SignedInApp.start(account, LatLon(49.8397, 24.0297))
        click(activity, R.id.miSupport)
        click(activity, R.id.chatSelectImage)
        // The crop activity's answer: the cropped picture's file.
        val crop = shadowOf(activity).nextStartedActivityForResult
        val file = File(activity.cacheDir, "cropped.jpg")
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)))
        SignedInApp.settle(3000)
        assertEquals(1, server.helpDesk.messages.getValue(account).single().images.size)
        val image = views(activity.findViewById<View>(R.id.chatListMessages)).filterIsInstance<AppRoundedImageView>().single()
        // Picasso puts the server's picture into the row's image view.
        SignedInApp.texts(activity)
        assertTrue(views(image).any { it is ImageView && it.drawable is BitmapDrawable })
        image.performClick()
        SignedInApp.settle(2500)
        assertTrue(views(activity.window.decorView).any { it is GalleryView })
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
        // Android hands the link to the running singleTask activity.
        Instrumentation().callActivityOnNewIntent(activity, link)
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_myTrips_title))
    }

    @Test
    fun charityAndYearStatsLinksOpenTheirScreens() {
        val activity = startWithRoute(Account("UA", "501120007").apply { name = "Marta"; donations = true })
        clickText(activity, activity.getString(R.string.buttons_close))
        // Android hands each link to the running singleTask activity.
        Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("rideapp.client://charity")))
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_alerts_charity_pay))
        Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("rideapp.client://xmas2024")))
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_yearStats_welcome_title, activity.getString(R.string.app_name)))
        closeYearStats(activity)
    }

    /** On a phone's screen: the test's default screen leaves the map no room between the toolbar and the order's panel. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun mapGameGivesThePrizeThenPredictions() {
        // The game's period and a sure prize, put into the remote config's defaults as the app's defaults call puts them there.
        val defaults = RemoteConfigAccess.remoteConfig().defaultsCache
        defaults.put(ConfigContainer.newBuilder().apply {
            configs = JSONObject(defaults.value?.configs?.toString() ?: "{}")
                .put("diaryGameOptions", """{"startDate": "2020-01-01T00:00", "finishDate": "2100-01-01T00:00", "prizeChance": 1}""")
        }.build())
        val account = Account("UA", "501120006").apply { name = "Taras" }
        val activity = startWithRoute(account)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        val placed = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < placed && server.orders.all.none { it.account === account }) SignedInApp.settle(50)
        val order = server.orders.all.last { it.account === account }
        // The driver takes the order in a second, arrives 25 s later and then waits.
        server.stepMillis = 25_000
        awaitStatus(order, "ACCEPTED")
        server.stepMillis = 600_000
        // The game's info alert comes 2 s after the driver takes the order; the game starts after it closes.
        SignedInApp.settle(3000)
        clickText(activity, activity.getString(R.string.ui_game_xmas_info_button))
        assertFalse(activity.getString(R.string.ui_game_diary_info_title) in SignedInApp.texts(activity))
        // The closed alert keeps no back press: back closes the driver's screen's menu.
        val menu = activity.getString(R.string.ui_order_chat_menu_support)
        assertShows(click(activity, R.id.btnMenuOptions), menu)
        activity.onBackPressed()
        SignedInApp.settle(1000)
        assertFalse(menu in SignedInApp.texts(activity))
        playGame(activity)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_game_xmas_prize_title))
        clickText(activity, activity.getString(R.string.buttons_thanks))
        assertFalse(activity.getString(R.string.ui_game_xmas_prize_title) in SignedInApp.texts(activity))
        // The driver's arrival starts the game again; a prize was won today, so it gives a prediction.
        awaitStatus(order, "ARRIVED")
        SignedInApp.settle(1000)
        playGame(activity)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_game_diary_prediction_title))
        clickText(activity, activity.getString(R.string.buttons_thanks))
        assertFalse(activity.getString(R.string.ui_game_diary_prediction_title) in SignedInApp.texts(activity))
        server.stepMillis = 1000
        synchronized(server) { order.status = "COMPLETED" }
    }

    /**
     * Runs the app's tasks one by one, its clock moving to each, until the game's stocking shows on the map (10-60 s
     * after it is scheduled), then taps it before its short animation ends and hides it.
     */
    private fun playGame(activity: MainActivity) {
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + 65_000
        while (SystemClock.uptimeMillis() < end) {
            if (looper.nextScheduledTaskTime == Duration.ZERO) looper.idleFor(Duration.ofMillis(50)) else looper.runOneTask()
            val stocking = views(activity.window.decorView).filterIsInstance<MapOverlayGameView>().flatMap { roots(it) }
                .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            if (stocking != null) {
                // The prize's gift animation repeats forever and Robolectric's frames move its clock on without end:
                // animations are turned off from here, as the device's developer setting does.
                Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
                stocking.config[SemanticsActions.OnClick].action!!.invoke()
                SignedInApp.settle(2000)
                return
            }
        }
        throw AssertionError("no game on the map")
    }

    private fun awaitStatus(order: Order, status: String) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && order.status != status) SignedInApp.settle(100)
        assertEquals(status, order.status)
    }

    @Test
    fun yearStatsShowTheirPages() {
        val activity = SignedInApp.start()
        val shown = click(activity, R.id.statsForYear)
        assertShows(shown, activity.getString(R.string.ui_yearStats_welcome_title, activity.getString(R.string.app_name)))
        closeYearStats(activity)
    }

    /**
     * Closes the year stats with their close button. Their pages' progress ticks every 50 ms on Compose's dispatcher,
     * which is one for the whole JVM: a test that ends with it ticking leaves it waiting on a post that Robolectric drops
     * between tests, and no Compose content of a later test would show.
     */
    private fun closeYearStats(activity: MainActivity) {
        val stories = views(activity.window.decorView).filterIsInstance<StoriesView>().single()
        roots(stories).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        SignedInApp.settle(2500)
        assertTrue(views(activity.window.decorView).none { it is StoriesView })
    }

    @Test
    fun donationFromTheIntroAndTheMenuEndsOnTheThanks() {
        val account = Account("UA", "501120003").apply { name = "Iryna"; donations = true }
        // The user's regular donation as the server keeps it: a fixed sum, paid in cash.
        server.payments.recurring[account] = mapOf("type" to "fixed", "amount" to "20.0", "currency" to "UAH", "cardId" to Payments.CASH)
        // The route's estimate carries the flag.
        val activity = startWithRoute(account)
        val intro = activity.getString(R.string.ui_order_alerts_charity_helpTogether)
        assertShows(SignedInApp.texts(activity), intro)
        clickText(activity, activity.getString(R.string.buttons_close))
        assertFalse(intro in SignedInApp.texts(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.miDonation).visibility)
        assertShows(click(activity, R.id.miDonation), activity.getString(R.string.ui_order_alerts_charity_pay))
        clickText(activity, "REGULAR")
        // The regular tab's one-time note; a changed plan (a percentage instead of the fixed sum) offers the confirm button.
        clickText(activity, activity.getString(R.string.buttons_close))
        clickText(activity, activity.getString(R.string.ui_order_alerts_charity_regular_pay_additional_percentage))
        clickText(activity, activity.getString(R.string.buttons_confirm))
        assertEquals("percent", server.payments.recurring.getValue(account)["type"])
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_alerts_charity_thanks_description))
    }

    @Test
    fun lotteryShowsAfterARatedTrip() {
        val activity = rateTrip { showScreenConversion = true }
        assertTrue(activity.findViewById<View>(R.id.animation_view)?.parent is LotteryView)
    }

    @Test
    fun socialPagesShowAfterARatedTripAndOpen() {
        val activity = rateTrip { showScreenSupportBusiness = true }
        // The city's social pages from the server give the buttons; a page opens and closes the screen.
        assertTrue(activity.findViewById<View>(R.id.facebookBtn).isShown)
        click(activity, R.id.instagramBtn)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertNull(activity.findViewById<View>(R.id.instagramBtn))
    }

    /** Orders a trip that the server marks with [mark], waits till it is finished and rates it on its check. */
    private fun rateTrip(mark: Order.() -> Unit): MainActivity {
        val account = Account("UA", "501120004").apply { name = "Yurii" }
        val activity = startWithRoute(account)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(300)
        synchronized(server) { server.orders.all.last { it.account === account }.mark() }
        // The server moves the order on every second; the finished trip's check offers the rating.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && activity.findViewById<View>(R.id.btnRate)?.isShown != true) SignedInApp.settle(200)
        click(activity, R.id.btnRate)
        return activity
    }

    /** Starts the app for the account with a route on the new-order screen, whose estimate comes from the server. */
    private fun startWithRoute(account: Account): MainActivity {
        val activity = SignedInApp.start(account)
        // The route channel belongs to the new-order screen's node, which the place search writes.
        node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250))))
        }
        SignedInApp.settle(2000)
        return activity
    }

    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    /** Clicks the view or the Compose node that shows the text, then draws a frame. */
    private fun clickText(activity: MainActivity, text: String) {
        val view = views(activity.window.decorView).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }
        if (view != null) {
            generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        } else {
            val nodes = roots(activity.window.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .first { nodes -> nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            val label = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && Rect(it.positionInRoot, it.size.toSize()).contains(label.positionInRoot) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        SignedInApp.settle(2500)
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        SignedInApp.settle(500)
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
