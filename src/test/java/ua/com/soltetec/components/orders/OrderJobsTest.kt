package ua.com.soltetec.components.orders

import android.app.KeyguardManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.StateNode
import app.mvi.StateTree
import app.quiz.RemoteQuizFeature
import common.RemoteConfigAccess
import configfetch.ConfigContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import com.ua.soltetec.services._impl.google.push.FirebasePushService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedActivity
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.models.AppFeedback
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.Orders

/** The order from its options to the trip: tariff and time, the search, the chat with the driver, the arrived car, the quiz and the ordering's evaluation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderJobsTest : SignedInTest() {

    @Test
    fun tariffWithPassengersReachesTheOrder() {
        val activity = startWithRoute()
        SignedInApp.click(activity, R.id.tariffContainer)
        // The second row is the server's Comfort, whose passengers the counter asks for.
        activity.findViewById<RecyclerView>(R.id.rvTariffs).getChildAt(1).findViewById<View>(R.id.tariffContainer).performClick()
        SignedInApp.settle(1500)
        SignedInApp.click(activity, R.id.passengerCounterBtnPlus)
        SignedInApp.click(activity, R.id.passengerCounterBtnPositive)
        val order = createOrder(activity)
        assertEquals("COMFORT", order.tariff.id)
        assertEquals("2", order.form["passengers"])
    }

    @Test
    fun laterTimeReachesTheOrder() {
        val activity = startWithRoute()
        val order = createOrder(activity, timeRow = 2)
        val minutes = (order.times.getValue("time").time - System.currentTimeMillis()) / 60_000.0
        assertTrue("$minutes minutes ahead", minutes in 25.0..31.0)
    }

    @Test
    fun cancelWhileSearchingSendsTheReason() {
        val activity = startWithRoute()
        // An order for later stays in the search until shortly before its time.
        val order = createOrder(activity, timeRow = 2)
        assertTrue("the search for a car", activity.findViewById<View>(R.id.allOrderWaitContent).isShown)
        SignedInApp.click(activity, R.id.btnCancelOrder)
        assertEquals("CLIENT_CANCELED", order.status)
        clickText(activity, Orders.CANCEL_REASONS[1])
        SignedInApp.click(activity, R.id.btnReady)
        assertEquals("2", order.cancelReason)
    }

    @Test
    fun closedCancellationReasonsLeaveTheNewOrderScreen() {
        val activity = startWithRoute()
        createOrder(activity, timeRow = 2)
        SignedInApp.click(activity, R.id.btnCancelOrder)
        SignedInApp.click(activity, R.id.close_btn)
        assertTrue("the reasons are gone", activity.findViewById<View>(R.id.close_btn)?.isShown != true)
        assertTrue("the new order screen", activity.findViewById<View>(R.id.btnCreateOrder).isShown)
    }

    @Test
    fun searchSheetDrawsThePlaceRowsAndShowsThePickupAboveTheFooter() {
        val activity = startWithRoute()
        // An order for later stays in the search.
        createOrder(activity, timeRow = 2)
        val wait = activity.findViewById<View>(R.id.allOrderWaitContent)
        val scroll = wait.findViewById<View>(R.id.scroll_view)
        val pickup = wait.findViewById<View>(R.id.firstPlace)
        val destination = wait.findViewById<View>(R.id.lastPlace)
        // The scroll view draws its rows only above its bottom padding.
        val end = top(destination) + destination.height - top(scroll)
        assertTrue("$end within ${scroll.height} less ${scroll.paddingBottom}", end <= scroll.height - scroll.paddingBottom)
        // The collapsed sheet shows the pickup row above the footer.
        val footer = top(wait.findViewById(R.id.pnlFooter))
        assertTrue("${top(pickup) + pickup.height} above $footer", top(pickup) + pickup.height <= footer)
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun searchPriceShowsTheCurrencySignOnce() {
        val activity = startWithRoute()
        // An order for later stays in the search.
        createOrder(activity, timeRow = 2)
        val footer = activity.findViewById<View>(R.id.allOrderWaitContent).findViewById<View>(R.id.pnlFooter)
        val price = footer.findViewById<View>(R.id.priceView).findViewById<TextView>(R.id.txtPrice).text.toString()
        assertEquals(price, 1, price.count { it == '₴' })
    }

    @Test
    fun expandedSearchSheetStartsBelowTheTitleBar() {
        val activity = startWithRoute()
        createOrder(activity, timeRow = 2)
        val wait = activity.findViewById<View>(R.id.allOrderWaitContent)
        // Robolectric cannot drag the sheet up: its state is set as a drag released upwards settles it.
        (wait.parent as OrderWaitView).setBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
        SignedInApp.settle(1500)
        val bar = wait.findViewById<View>(R.id.bgMainMap)
        assertTrue(bar.isShown && top(wait.findViewById(R.id.firstPlace)) >= top(bar) + bar.height)
    }

    @Test
    fun searchShowsTheMatchingStatusAboveTheSheet() {
        val activity = startWithRoute()
        // An order for later stays in the search, which the server sends as MATCHING.
        createOrder(activity, timeRow = 2)
        val matching = activity.getString(R.string.ui_order_search_matching)
        assertShows(SignedInApp.texts(activity), matching)
        val text = SignedInApp.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == matching } == true }
        val sheet = top(activity.findViewById<View>(R.id.allOrderWaitContent).findViewById(R.id.bottomSheetContent))
        assertTrue("${text.boundsInWindow} above $sheet", text.boundsInWindow.bottom <= sheet)
    }

    @Test
    fun noDriversShowsTheErrorAndCreatesTheOrderAgain() {
        val account = Account("UA", "501112233").apply { name = "Olena" }
        // Every driver of the server's fleet is on the client's blacklist.
        SignedInApp.server.orders.blacklist[account] = Orders.DRIVERS.associate { it.id to "" }.toMutableMap()
        val activity = startWithRoute(account)
        val order = createOrder(activity)
        awaitReached(order, "NO_DRIVERS_AVAILABLE")
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_statusNoDriversAvailable))
        SignedInApp.server.orders.blacklist[account]!!.clear()
        (activity.findViewById<View>(R.id.allOrderWaitContent).parent as View).findViewById<View>(R.id.btnCreateOrder).performClick()
        awaitShows(activity, activity.getString(R.string.ui_order_chat_with_driver))
    }

    @Test
    fun orderChatStaysOpenAndTalksWithTheDriver() {
        // Slow steps leave time to write while the driver comes and arrives.
        SignedInApp.server.stepMillis = 20_000
        try {
            val activity = startWithRoute()
            val order = createOrder(activity)
            awaitReached(order, "ACCEPTED")
            awaitShows(activity, activity.getString(R.string.ui_order_chat_with_driver))
            SignedInApp.click(activity, R.id.item_chat_to_driver)
            send(activity, "I am at the entrance")
            send(activity, "Blue jacket")
            // The driver answers; the socket tells the app, which loads the chat.
            SignedInApp.server.orders.driverMessage(order, "Coming in a minute")
            awaitShows(activity, "I am at the entrance", "Blue jacket", "Coming in a minute")
            besideChatField(activity, after = false)
            clickAny(activity, activity.getString(R.string.ui_order_chat_attach_location))
            // The location screen starts at the device's place, which the test put in Kyiv.
            clickSemantics(activity, activity.getString(R.string.ui_order_chat_attach_locationSelect))
            assertEquals(listOf("I am at the entrance", "Blue jacket", null), order.chat.filter { it.sender == 1 }.map { it.text })
            assertEquals(50.4501, order.chat.last { it.sender == 1 }.location!!.lat, 1e-6)
            // The driver arrives: the chat stays open.
            awaitReached(order, "ARRIVED")
            // Back from the location screen, the chat takes the driver's messages again.
            SignedInApp.server.orders.driverMessage(order, "See you")
            SignedInApp.settle(3000)
            // The list keeps the messages in sight where they were; the newer ones come in above them, where a swipe goes.
            semantics(activity.window.decorView).first { SemanticsActions.ScrollToIndex in it.config && "Blue jacket" in textsUnder(it) }
                .config[SemanticsActions.ScrollToIndex].action!!(0)
            awaitShows(activity, "See you")
        } finally {
            SignedInApp.server.stepMillis = 1000
        }
    }

    @Test
    fun driverWaitMenuButtonOpensTheSideMenu() {
        val activity = startWithRoute()
        val order = createOrder(activity)
        // The order stays accepted while the test runs.
        SignedInApp.server.stepMillis = 600_000
        try {
            awaitReached(order, "ACCEPTED")
            awaitShows(activity, activity.getString(R.string.ui_order_chat_with_driver))
            SignedInApp.click(activity, R.id.btnMenu)
            assertTrue("the side menu open", activity.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
            assertShows(SignedInApp.click(activity, R.id.miPayment), activity.getString(R.string.ui_payment_title))
        } finally {
            SignedInApp.server.stepMillis = 1000
            synchronized(SignedInApp.server) { order.status = "COMPLETED" }
        }
    }

    @Test
    fun checkMenuButtonOpensTheSideMenu() {
        val activity = startWithRoute()
        awaitReached(createOrder(activity), "COMPLETED")
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && activity.findViewById<View>(R.id.btnRate)?.isShown != true) SignedInApp.settle(200)
        activity.findViewById<View>(R.id.allCheckContent).findViewById<View>(R.id.btnMenu).performClick()
        SignedInApp.settle(2500)
        // The drawer moves to its open place as a frame is drawn.
        SignedInApp.texts(activity)
        assertTrue("the side menu open", activity.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun arrivedPushShowsTheArrivedScreen() {
        // Picasso takes its context from its provider, which a device starts from the manifest.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ua.com.soltetec.client.com.squareup.picasso")
        val activity = startWithRoute()
        val order = createOrder(activity)
        awaitReached(order, "ARRIVED")
        // FCM cannot reach the test: its arrival push goes to the app's FCM service as FCM hands it on.
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "LOCATION_ARRIVED")
            putString("uid", order.account.uid)
            putString("orderId", order.id.toString())
            putString("showArrivedAlert", "true")
        }))
        val intent = shadowOf(ClientApplication.instance).nextStartedActivity
        assertEquals(ArrivedActivity::class.java.name, intent.component!!.className)
        // Robolectric's keyguard calls back the null callback of requestDismissKeyguard unless it is locked, as a device at rest keeps it.
        shadowOf(ClientApplication.instance.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val arrived = Robolectric.buildActivity(ArrivedActivity::class.java, intent).setup().get()
        SignedInApp.settle(2000)
        assertShows(texts(arrived.window.decorView), "Toyota Corolla", "AA 1234 BC")
    }

    @Test
    fun quizShowsOnTheTripAndTakesTheAnswer() {
        val activity = startWithRoute()
        putRemoteDefault("quizzes", """{"quizzes": [{"type": "CHOICE",
                "from": "ORDER_IN_PROGRESS", "eventName": "car_quiz", "title": {"en": "How is the car?"},
                "items": [{"title": {"en": "Clean"}, "eventValue": "clean"}, {"title": {"en": "Dirty"}, "eventValue": "dirty"}]}]}""")
        createOrder(activity)
        awaitShows(activity, "How is the car?", "Clean", "Dirty")
        clickSemantics(activity, "Clean")
        clickSemantics(activity, activity.getString(R.string.buttons_send))
        assertTrue("car_quiz" in StateTree.findByKey(ClientApplication.instance.getRootBuilder(), RemoteQuizFeature.answeredQuizzesKey).value as Array<*>)
        assertTrue("How is the car?" !in SignedInApp.texts(activity))
    }

    @Test
    fun orderingEvaluationShowsOnTheTripAndTakesTheScore() {
        val activity = startWithRoute()
        putRemoteDefault("showOrderCreationEvaluation", "\"on\"")
        // Three-second steps leave time to keep the trip in progress while the test answers.
        SignedInApp.server.stepMillis = 3000
        val order = createOrder(activity)
        awaitReached(order, "ARRIVED")
        SignedInApp.server.stepMillis = 60_000
        val title = activity.getString(R.string.ui_order_alerts_rate_tripReview)
        awaitShows(activity, title)
        // The alert's five stars follow its title; the last one rates 5.
        val nodes = semantics(activity.window.decorView)
        nodes.drop(nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true })
            .filter { SemanticsActions.OnClick in it.config }[4].config[SemanticsActions.OnClick].action!!()
        SignedInApp.settle(1500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_alerts_rate_perfect))
        clickSemantics(activity, activity.getString(R.string.buttons_send))
        SignedInApp.server.stepMillis = 1000
        assertTrue(title !in SignedInApp.texts(activity))
        // The alert is asked once: the shown flag is kept.
        assertTrue((StateTree.findByKey(ClientApplication.instance.getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_app_feedback_dialog_showed").value as AppFeedback).dialogShowed)
    }

    /** Puts the value into the remote config's defaults, where the app's defaults call puts them. */
    private fun putRemoteDefault(key: String, value: String) {
        val defaults = RemoteConfigAccess.remoteConfig().defaultsCache
        defaults.put(ConfigContainer.newBuilder().apply {
            configs = JSONObject(defaults.value?.configs?.toString() ?: "{}").put(key, value)
        }.build())
    }

    private fun startWithRoute(account: Account? = null): MainActivity {
        val activity = if (account == null) SignedInApp.start() else SignedInApp.start(account)
        // The route channel belongs to the new-order screen's node, which the place search and the route component write.
        node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250))))
        }
        SignedInApp.settle(2000)
        return activity
    }

    /** Presses the order button, first picking the time sheet's row of the given index (2: in 30 minutes) when one is given. */
    private fun createOrder(activity: MainActivity, timeRow: Int? = null): Order {
        if (timeRow != null) {
            SignedInApp.click(activity, R.id.timeView)
            val rows = activity.findViewById<RecyclerView>(R.id.listTimeType)
            rows.getChildAt(timeRow).performClick()
            SignedInApp.settle(2500)
        }
        val before = SignedInApp.server.orders.all.size
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(1000)
        return SignedInApp.server.orders.all.drop(before).single()
    }

    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    /** Types the text into the chat's field and presses the send button after it. */
    private fun send(activity: MainActivity, text: String) {
        chatField(activity).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        SignedInApp.settle(300)
        besideChatField(activity, after = true)
    }

    private fun chatField(activity: MainActivity) = semantics(activity.window.decorView).firstOrNull { SemanticsActions.SetText in it.config }
        ?: throw AssertionError("no chat field in ${SignedInApp.texts(activity)}")

    /** Presses the button on the chat field's row after it (send) or before it (attach). */
    private fun besideChatField(activity: MainActivity, after: Boolean) {
        val field = chatField(activity).boundsInWindow
        semantics(activity.window.decorView).first {
            SemanticsActions.OnClick in it.config && it.boundsInWindow.center.y in field.top..field.bottom &&
                if (after) it.boundsInWindow.left >= field.right else it.boundsInWindow.right <= field.left
        }.config[SemanticsActions.OnClick].action!!()
        SignedInApp.settle(1500)
    }

    private fun semantics(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun textsUnder(node: SemanticsNode) = all(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the Compose node that shows the text, or the smallest clickable node under it. */
    private fun clickSemantics(activity: MainActivity, text: String) {
        val nodes = semantics(activity.window.decorView)
        val at = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInWindow.center
        nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(at) }.minBy { it.boundsInWindow.width * it.boundsInWindow.height }
            .config[SemanticsActions.OnClick].action!!()
        SignedInApp.settle(1500)
    }

    private fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView && view.isShown) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Clicks the shown text, a view's or a Compose node's. */
    private fun clickAny(activity: MainActivity, text: String) =
        if (find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null) clickText(activity, text)
        else clickSemantics(activity, text)

    /** Clicks the shown text's clickable row. */
    private fun clickText(activity: MainActivity, text: String) {
        var view: View = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        SignedInApp.settle(1500)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Runs the app until the server has moved the order to the status (or past it: drawing the app can take long). */
    private fun awaitReached(order: Order, status: String) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && status !in order.times) SignedInApp.settle(100)
        assertTrue("$status in ${order.times}", status in order.times)
    }

    private fun awaitShows(activity: MainActivity, vararg texts: String) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !SignedInApp.texts(activity).containsAll(texts.toList())) SignedInApp.settle(100)
        assertShows(SignedInApp.texts(activity), *texts)
    }
}
