/*
 * Runs the side menu's trip, loyalty, discount, news and payment screens under Robolectric. Each
 * test seeds the API server through `server`, starts a signed-in MainActivity, then drives both
 * classic views and Compose content. The Compose helpers share one pattern. They call
 * SignedInApp.texts, read the unmerged semantics trees of every shown Compose root through
 * `windows`, and act on a node through its semantics action. After that they call
 * SignedInApp.settle so the screen can react before the next step. Assertions check the rendered
 * texts and also the server's objects, such as the hidden flag, bonuses, history and clipboard.
 */
package ua.com.soltetec.components.menu

import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.Orders
import ua.com.soltetec.server.ShopEntry
import ua.com.soltetec.server.ShopItem
import ua.com.soltetec.server.Spot
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt

/**
 * The side menu's trips, loyalty, discount, news and payment screens on the data that the API
 * server keeps for the user, with the Compose alerts that confirm their changes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuAccountScreensTest : SignedInTest() {

    /**
     * The trip row opens its details, where a report is requested and confirmed by a toast. Back
     * returns to the list, whose swipe menu deletes the trip after an alert. The server's order is
     * left in the list but marked hidden.
     */
    @Test
    fun aTripIsReportedAndDeletedFromTheListAndTheServer() {
        // The report toast formats this email into its text, so the account needs one for the
        // assertion below.
        val account = Account("UA", "501120001").apply { name = "Iryna"; email = "iryna@example.com" }
        // The spot 50.45, 30.52 is printed with five decimals, which is the "50.45000, 30.52000"
        // text that the list and the details show.
        val trip = Order(1, account, server.places.cities[0], listOf(Spot(50.45, 30.52), Spot(50.40, 30.60)), Orders.TARIFFS[0], emptyMap())
            .apply { status = "COMPLETED" }
        // The trip is seeded before start, so it is in the first load of the trips list.
        server.orders.all += trip
        val activity = SignedInApp.start(account)
        assertShows(click(activity, R.id.myMyTrips), "50.45000, 30.52000")
        clickText(activity, "50.45000, 30.52000")
        clickText(activity, activity.getString(R.string.ui_myTrips_details_getReportBtn))
        // The toast uses a custom layout; `view!!` fails the test if the latest toast has none.
        assertEquals(activity.getString(R.string.ui_myTrips_details_reportSentTo, "iryna@example.com"),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastTxt).text.toString())
        activity.onBackPressed()
        // Waits for the details screen to close and the list to show again.
        SignedInApp.settle(2500)
        // The row's swipe menu holds two 64 dp image buttons, ok and delete; the delete one is the last.
        val width = (64 * activity.resources.displayMetrics.density).roundToInt()
        // The node's width is in pixels, so a density of 2.0 gives 128 px and a density of 1.0
        // gives 64 px. The nodes come in depth-first order, so `last` takes the later of the two
        // buttons.
        clickNode(activity) { nodes -> nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.size.width == width } }
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_myTrips_details_deleteOrder))
        clickText(activity, activity.getString(R.string.buttons_delete))
        val shown = SignedInApp.texts(activity)
        // The server keeps the order but flags it hidden, so the test checks the flag rather than
        // removal.
        assertTrue(trip.hidden)
        // The first argument prints every shown text when the assertion fails.
        assertTrue(shown.toString(), "50.45000, 30.52000" !in shown && activity.getString(R.string.ui_myTrips_details_deleteOrder) !in shown)
    }

    @Test
    fun allTripsAreDeleted() {
        val account = Account("UA", "501120007").apply { name = "Larysa" }
        // Each trip's second spot depends on its id: 50.40 + 1/100 gives 50.41 and 50.40 + 2/100
        // gives 50.42. This gives the two rows different texts.
        val trips = (1L..2L).map { id ->
            Order(id, account, server.places.cities[0], listOf(Spot(50.45, 30.52), Spot(50.40 + id / 100.0, 30.60)), Orders.TARIFFS[0], emptyMap())
                .apply { status = "COMPLETED" }
        }
        server.orders.all += trips
        val activity = SignedInApp.start(account)
        assertShows(click(activity, R.id.myMyTrips), "50.41000, 30.60000", "50.42000, 30.60000")
        // The header's delete option asks before it clears the history.
        views(activity.window.decorView).single { it.id == R.id.btnOption && it.isShown }.performClick()
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_myTrips_deleteAll))
        clickText(activity, activity.getString(R.string.buttons_clear))
        val shown = SignedInApp.texts(activity)
        // The confirmed clear marks every seeded trip hidden on the server.
        assertTrue(trips.all { it.hidden })
        assertTrue(shown.toString(), "50.41000, 30.60000" !in shown && activity.getString(R.string.ui_myTrips_deleteAll) !in shown)
    }

    @Test
    fun aLoyaltyItemIsBoughtForBonuses() {
        // The account starts with 500 bonuses, and the purchase below must leave exactly 300.
        val account = Account("UA", "501120002").apply { name = "Oksana"; bonuses = 500.0 }
        server.payments.shop += ShopItem("p1", "Ride for 100", 20000, "FIXED", 10000, 1)
        val activity = SignedInApp.start(account)
        click(activity, R.id.miLoyaltyProgram)
        closeStories(activity)
        clickText(activity, "Ride for 100")
        clickText(activity, activity.getString(R.string.ui_loyaltyProgram_store_buy))
        clickText(activity, activity.getString(R.string.buttons_confirm))
        // A delta of 0.0 makes this an exact comparison.
        assertEquals(300.0, account.bonuses, 0.0)
        // `getValue` throws if the account has no history, and `single` fails unless the purchase
        // added exactly one entry.
        assertEquals("Ride for 100", server.payments.history.getValue(account).single().title)
        assertShows(SignedInApp.texts(activity), "300")
    }

    @Test
    fun theLoyaltyHistoryShowsTwoEqualEntries() {
        val account = Account("UA", "501120011").apply { name = "Bohdan"; bonuses = 100.0 }
        // The same purchase twice, at the same moment: the entries carry no id of their own.
        val entry = ShopEntry("Product", "Gift ride", -20000, 10000)
        // The same object sits in the list twice.
        server.payments.history[account] = mutableListOf(entry, entry)
        val activity = SignedInApp.start(account)
        click(activity, R.id.miLoyaltyProgram)
        closeStories(activity)
        clickText(activity, activity.getString(R.string.ui_loyaltyProgram_history))
        // A count of exactly 2 fails if the two equal entries collapse into one row.
        assertEquals(2, SignedInApp.texts(activity).count { it == "Gift ride" })
    }

    @Test
    fun theLoyaltyRatingThanksClose() {
        val activity = SignedInApp.start()
        click(activity, R.id.miLoyaltyProgram)
        closeStories(activity)
        // The rating block sits at the end of the programme screen, so it is scrolled into the
        // composed part of the list first.
        scrollToEnd(activity)
        // The rating block's five faces follow its title; the last one rates 5.
        clickNode(activity) { nodes ->
            nodes.drop(nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.ui_loyaltyProgram_nps_title) } == true })
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[4]
        }
        // The rating button sends the picked rating, and the thanks then replace the question.
        clickText(activity, activity.getString(R.string.buttons_rate))
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_nps_thanks))
        clickText(activity, activity.getString(R.string.buttons_close))
        val shown = SignedInApp.texts(activity)
        // Closing the thanks removes both the thanks and the rating block from the screen.
        assertTrue(shown.toString(), activity.getString(R.string.ui_nps_thanks) !in shown && activity.getString(R.string.ui_loyaltyProgram_nps_title) !in shown)
    }

    @Test
    fun theInviteCodeIsCopied() {
        val account = Account("UA", "501120003").apply { name = "Yurii" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.miDiscounts)
        click(activity, R.id.btnBack)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Leaving the discount screen by its back button puts the uid, in upper case, on the
        // clipboard. A missing clip becomes the string "null" and fails the comparison.
        assertEquals(account.uid.uppercase(), clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun theHeaderButtonClosesTheDiscountScreen() {
        val activity = SignedInApp.start()
        click(activity, R.id.miDiscounts)
        click(activity, R.id.btnDiscountClose)
        // The closed screen's promo view is no longer in the hierarchy.
        assertNull(activity.findViewById<View>(R.id.txtDiscountPromo))
    }

    @Test
    fun newsShowOpenAndAreMarkedRead() {
        val account = Account("UA", "501120004").apply { name = "Bohdan" }
        // `news` returns the server's news object, whose `read` flag is checked next.
        val news = server.helpDesk.news(account, "Winter fares", "Lower fares at night", "From 23:00 every ride costs less.")
        val activity = SignedInApp.start(account)
        assertShows(click(activity, R.id.miNews), "Winter fares")
        // The flag is already set when the list opens, before any item is clicked.
        assertTrue(news.read)
        clickText(activity, "Winter fares")
        assertShows(SignedInApp.texts(activity), "From 23:00 every ride costs less.")
    }

    @Test
    fun newsComeInPages() {
        val account = Account("UA", "501120008").apply { name = "Marko" }
        (1..25).forEach { server.helpDesk.news(account, "News $it", "Summary $it", "Text $it") }
        val activity = SignedInApp.start(account)
        // "News 25" is on the first screen, while "News 1" shows only after scrolling.
        assertShows(click(activity, R.id.miNews), "News 25")
        // The end of the first page asks for the next one, which holds the oldest news.
        repeat(2) {
            scrollToEnd(activity)
        }
        assertShows(SignedInApp.texts(activity), "News 1")
    }

    @Test
    fun theCashRowShowsItsName() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miPayment), activity.getString(R.string.ui_payment_cash))
    }

    @Test
    fun aNewCardComesBackFromTheCardPage() {
        val account = Account("UA", "501120005").apply { name = "Nazar" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.miPayment)
        clickText(activity, activity.getString(R.string.ui_debt_addCard))
        click(activity, R.id.btnPositive)
        // Robolectric's web view loads no page: the test posts the page's form as the page would and
        // hands the address that the server sends back to the app's web view client.
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().single()
        // The page address carries a query parameter `s`, which the posted form sends back.
        val page = URL(shadowOf(webView).lastLoadedUrl)
        val post = (page.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Redirects are not followed, so the server's Location header can be read below.
            instanceFollowRedirects = false
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The card number ends in 1111, which the alert below shows as "**** 1111".
            outputStream.use { it.write("s=${Uri.parse(page.toString()).getQueryParameter("s")}&number=4111111111111111".toByteArray()) }
        }
        // The Location is resolved against the page address, so a relative redirect also gives a
        // full URL.
        val back = Uri.parse(URL(page, post.getHeaderField("Location")).toString())
        // The request describes a main-frame GET redirect without a user gesture.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        SignedInApp.settle(2500)
        // The app asks whether the new card, named by the server, is to be the default.
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_payment_alerts_cardAdded_title, "**** 1111"))
    }

    @Test
    fun aValidPromoCodeIsAddedAndAWrongOneRefused() {
        // Promo codes are keyed by their code, so "WINTER" is unknown to the server and "SPRING"
        // is known.
        server.payments.promos["SPRING"] = mapOf("id" to "SPRING", "name" to "Spring ride", "valueType" to "PERCENT", "value" to 10.0, "trips" to 1)
        val activity = SignedInApp.start()
        click(activity, R.id.miPayment)
        clickText(activity, activity.getString(R.string.ui_payment_addPromo))
        type(activity, "WINTER")
        clickText(activity, activity.getString(R.string.buttons_done))
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_payment_details_invalidPromoCode))
        // SetText replaces the field's content, so the wrong code does not stay in front of the
        // new one.
        type(activity, "SPRING")
        clickText(activity, activity.getString(R.string.buttons_done))
        assertShows(SignedInApp.texts(activity), "Spring ride")
    }

    @Test
    fun cashbackOpensFromTheBonusMethod() {
        // A balance of 40 bonuses gives the payment list a bonus row, found below by its "Bonuses"
        // prefix.
        val account = Account("UA", "501120006").apply { name = "Roman"; bonuses = 40.0 }
        val activity = SignedInApp.start(account)
        val shown = click(activity, R.id.miPayment)
        // `first` throws if no shown text starts with "Bonuses".
        clickText(activity, shown.first { it.startsWith("Bonuses") })
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_cashback_cbActivation_activate))
    }

    /** Closes the stories that the loyalty programme shows first, with back. */
    private fun closeStories(activity: MainActivity) {
        activity.onBackPressed()
        SignedInApp.settle(2500)
    }

    /** Clicks the Compose node that shows the text, or the innermost clickable node around it. */
    private fun clickText(activity: MainActivity, text: String) = clickNode(activity) { nodes ->
        val label = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // Compose's Rect.contains is inclusive at the left and top and exclusive at the right and
        // bottom. For example, a label at (40, 300) inside a clickable row at (0, 280) of size
        // 360×64 picks that row. If the label is missing, `first` throws and clickNode moves on to
        // the next window.
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && Rect(it.positionInRoot, it.size.toSize()).contains(label.positionInRoot) }
    }

    /** Scrolls the outermost scrollable Compose list of the newest window to its end. */
    private fun scrollToEnd(activity: MainActivity) {
        // The call is made for its effect before the trees are read; its result is dropped.
        SignedInApp.texts(activity)
        // The first scrollable node in depth-first order is the outermost one. `firstNotNullOf`
        // throws if no window has one. A vertical step of 100 000 px reaches the end of any list
        // shorter than that.
        windows(activity).firstNotNullOf { nodes -> nodes.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        SignedInApp.settle(2500)
    }

    /** Types the text into the Compose text field on the screen. */
    private fun type(activity: MainActivity, text: String) {
        SignedInApp.texts(activity)
        // Finds the first node with SetText across the windows in the same way, and throws if
        // there is none.
        windows(activity).firstNotNullOf { nodes -> nodes.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        SignedInApp.settle(500)
    }

    /** Clicks the node that [pick] takes from the newest Compose window that has one, then waits for the screen it opens. */
    private fun clickNode(activity: MainActivity, pick: (List<SemanticsNode>) -> SemanticsNode) {
        SignedInApp.texts(activity)
        // `runCatching` turns a pick that throws (nothing matched) into null, so the first window
        // where the pick succeeds wins.
        val node = windows(activity).firstNotNullOfOrNull { runCatching { pick(it) }.getOrNull() }
            ?: throw AssertionError("Not on screen: " + windows(activity).map { nodes -> nodes.map { it.config.getOrNull(SemanticsProperties.Text) to it.size } })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        SignedInApp.settle(2500)
    }

    /** The semantics nodes of each shown Compose window, the newest first. */
    private fun windows(activity: MainActivity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .filter { (it as View).isShown }.map { all(it.semanticsOwner.unmergedRootSemanticsNode) }.reversed()

    /**
     * Lists the view and all its descendants in preorder, with a parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Lists the semantics node and all its descendants in preorder.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
