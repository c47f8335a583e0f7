package ua.com.soltetec.components.orders

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.StateNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Card
import ua.com.soltetec.server.Orders

/** Changes of an order while a car is searched for and after a driver has taken it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderChangesTest : SignedInTest() {

    /** The server's three drivers are free again for the next test, and orders move at the usual pace. */
    @After
    fun freeTheDrivers() {
        server.stepMillis = 1000
        server.orders.confirmMillis = Orders.CONFIRM_MILLIS
        server.orders.all.forEach { it.status = "COMPLETED" }
    }

    @Test
    fun tipsConfirmedWhileSearchingReachTheServer() {
        val activity = SignedInApp.start()
        // No driver takes the order while the test changes it.
        server.stepMillis = 600_000
        placeOrder(activity)
        click(activity, R.id.btnPlus)
        click(activity, R.id.btnConfirm)
        // The first step rounds the price of 92 up to the next 5.
        assertEquals(3.0, server.orders.all.last().tips, 0.0)
    }

    @Test
    fun commentOptionsAndCardChangeOnTheAcceptedOrder() {
        val account = Account("UA", "501112240").apply { name = "Iryna" }
        server.payments.cards[account] = mutableListOf(Card("card1", "VISA", "**** 4242"))
        val activity = SignedInApp.start(account)
        placeAcceptedOrder(activity)
        shown(activity, R.id.commentView).findViewById<View>(R.id.commentContainer).performClick()
        SignedInApp.settle(2500)
        (shown(activity, R.id.orderCommentComponentEditText) as EditText).setText("Blue gate")
        click(activity, R.id.orderCommentComponentButtonConfirm)
        assertEquals("Blue gate", server.orders.all.last().comment)
        // The next changes open too; each waits for the driver, who confirms it.
        click(activity, R.id.optionsView)
        clickText(activity, "Child seat")
        click(activity, R.id.btnConfirmOrderOptions)
        assertEquals(listOf("CHILD_SEAT"), server.orders.all.last().services.map { it.id })
        click(activity, R.id.item_payment)
        clickText(activity, "**** 4242")
        clickText(activity, activity.getString(R.string.buttons_confirm))
        assertEquals("card1", server.orders.all.last().paymentMethodId)
    }

    @Test
    fun changesCancelledWhileTheDriverIsAskedReachTheServer() {
        val activity = SignedInApp.start(Account("UA", "501112250").apply { name = "Oksana" })
        placeAcceptedOrder(activity)
        // The driver does not answer, so the waiting alert stays.
        server.orders.confirmMillis = 600_000
        click(activity, R.id.optionsView)
        clickText(activity, "Child seat")
        click(activity, R.id.btnConfirmOrderOptions)
        clickText(activity, activity.getString(R.string.buttons_cancel_changes))
        assertTrue(server.orders.all.last().changesCancelled)
    }

    @Test
    fun destinationEditedOnTheAcceptedOrder() {
        val activity = SignedInApp.start(Account("UA", "501112241").apply { name = "Roman" })
        placeAcceptedOrder(activity)
        click(activity, R.id.lastPlace)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_addressLimit_routeEditor))
    }

    @Test
    fun routeEditorOnTheAcceptedOrderPeeksOverTheDriverSheet() {
        val activity = SignedInApp.start(Account("UA", "501112246").apply { name = "Taras" })
        placeAcceptedOrder(activity)
        click(activity, R.id.lastPlace)
        val editor = shown(activity, R.id.allPlacesEditorContent)
        // On the tests' 470dp screen the editor's collapsed sheet covers the driver-wait sheet and leaves the map above it.
        val editorTop = top(editor.findViewById(R.id.bottomSheetContent))
        assertTrue("$editorTop", editorTop > top(editor.findViewById(R.id.bottomSheetCoordinator)))
        assertTrue("$editorTop", editorTop <= top(shown(activity, R.id.allDriverWaitContent).findViewById(R.id.bottomSheetContent)))
    }

    @Test
    fun acceptedOrderSheetOpensBelowTheTitleBar() {
        val activity = SignedInApp.start(Account("UA", "501112247").apply { name = "Marta" })
        placeAcceptedOrder(activity)
        val screen = shown(activity, R.id.allDriverWaitContent)
        // Robolectric cannot drag the sheet up: its behaviour is left expanded, as the drag leaves it.
        BottomSheetBehavior.from(screen.findViewById<View>(R.id.bottomSheetContent)).state = BottomSheetBehavior.STATE_EXPANDED
        SignedInApp.settle(1500)
        val bar = shown(activity, R.id.bgMainMap)
        assertTrue(top(screen.findViewById(R.id.statusTimerContainer)) >= top(bar) + bar.height)
    }

    @Test
    fun tripStripShowsTheFreeWaitingThenTheTimeInAWay() {
        val activity = SignedInApp.start(Account("UA", "501112248").apply { name = "Petro" })
        // Five-second steps leave time to read the strip while the driver waits; the trip then stays in progress.
        server.stepMillis = 5000
        placeOrder(activity)
        awaitStatus("ARRIVED")
        server.stepMillis = 600_000
        assertStrip(activity, R.string.ui_order_alerts_carHasArrived_freeWait)
        awaitStatus("IN_PROGRESS")
        assertStrip(activity, R.string.ui_order_details_timeInAWay)
    }

    @Test
    fun acceptedOrderAroundTownShowsItsDriver() {
        val activity = SignedInApp.start(Account("UA", "501112249").apply { name = "Olha" })
        placeOrder(activity)
        server.stepMillis = 600_000
        // The trip goes around town: the server keeps its pickup alone.
        synchronized(server) { server.orders.all.last().apply { route = route.take(1) } }
        awaitStatus("ACCEPTED")
        SignedInApp.settle(2000)
        assertShows(SignedInApp.texts(activity), "Andrii")
    }

    @Test
    fun driverBlacklistedFromTheAcceptedOrderWithAReason() {
        val account = Account("UA", "501112242").apply { name = "Dmytro" }
        val activity = SignedInApp.start(account)
        placeAcceptedOrder(activity)
        click(activity, R.id.btnMenuOptions)
        clickText(activity, activity.getString(R.string.ui_myTrips_details_addDriverToBlacklist))
        typeAndDone(activity, "Smoked in the car")
        assertEquals(mapOf("d1" to "Smoked in the car"), server.orders.blacklist[account])
    }

    @Test
    fun changeCarRefusesTheDriverAndClassShowsItsInfo() {
        val activity = SignedInApp.start(Account("UA", "501112245").apply { name = "Oksana" })
        placeAcceptedOrder(activity)
        click(activity, R.id.tariffLayout)
        assertShows(SignedInApp.texts(activity), "Economy", activity.getString(R.string.buttons_close))
        clickText(activity, activity.getString(R.string.buttons_close))
        // The next driver takes the order at the server's usual pace.
        server.stepMillis = 1000
        click(activity, R.id.item_change_car)
        SignedInApp.settle(2000)
        assertEquals("d2", server.orders.all.last().driver?.id)
    }

    @Test
    fun routeSavedWithTheTemplateButton() {
        val account = Account("UA", "501112243").apply { name = "Sofia" }
        val activity = SignedInApp.start(account)
        setRoute()
        click(activity, R.id.btnMenuAddTemplate)
        val template = server.orders.templates.getValue(account).single()
        assertEquals("ECONOMY", template["options"].asJsonObject["tariff"].asString)
        assertEquals("50.413000,30.525000", template["route"].asJsonObject["place2Payload"].asString)
    }

    @Test
    fun checkShowsTipsAndPaymentLinksAndClosesAfterRating() {
        val activity = SignedInApp.start(Account("UA", "501112244").apply { name = "Yurii" })
        placeOrder(activity)
        // The driver takes payment by card and offers tips; the server gives his bank link and card.
        server.orders.all.last().apply {
            paymentType = "CARD_TO_DRIVER"
            customTips = listOf(20.0, 50.0)
            paymentLinks = mapOf("MONOBANK" to "https://send.monobank.ua/jar/driver")
            driverCards = listOf("5375 4141 0000 1111")
        }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && server.orders.all.last().status != "COMPLETED") SignedInApp.settle(200)
        SignedInApp.settle(2000)
        // The links open over the check, which shows the driver's tips.
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_payment_links_payToMonobankCard), "20₴", "50₴")
        clickText(activity, activity.getString(R.string.buttons_close))
        click(activity, R.id.btnRate)
        assertEquals(5, server.orders.all.last().rating)
        assertTrue(shown(activity, R.id.btnCreateOrder).isShown)
    }

    /** Sets a route on the new-order screen's route channel, as OrderFlowTest does. */
    private fun setRoute() {
        node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            // The payloads are those that the server's place search gives.
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234), payload = "50.450100,30.523400"),
                Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250), payload = "50.413000,30.525000")))
        }
        SignedInApp.settle(2000)
    }

    private fun placeOrder(activity: MainActivity) {
        setRoute()
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(300)
    }

    /** Places the order and waits until the server's driver takes it; the order then stays accepted. */
    private fun placeAcceptedOrder(activity: MainActivity) {
        placeOrder(activity)
        server.stepMillis = 600_000
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && server.orders.all.last().status != "ACCEPTED") SignedInApp.settle(100)
        SignedInApp.settle(2000)
    }

    /** Waits until the server has moved the last order to the status. */
    private fun awaitStatus(status: String) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && server.orders.all.last().status != status) SignedInApp.settle(100)
    }

    /** The accepted order's strip shows the status and a time once the timer has ticked. */
    private fun assertStrip(activity: MainActivity, status: Int) {
        SignedInApp.settle(1500)
        val strip = shown(activity, R.id.statusTimerContainer)
        assertEquals(activity.getString(status), strip.findViewById<TextView>(R.id.status).text.toString())
        assertTrue(Regex("\\d\\d:\\d\\d").matches(strip.findViewById<TextView>(R.id.statusTimer).text))
    }

    private fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    /** Clicks the shown row or Compose node that holds the text and waits for what it opens. */
    private fun clickText(activity: MainActivity, text: String) {
        val label = texts(activity.window.decorView).firstOrNull { it.text.toString() == text }
        if (label != null) generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        else {
            // A row's clickable surface lies beside its text, so the last clickable node under the text is clicked.
            val nodes = roots(activity.window.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .last { nodes -> nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            val node = nodes.last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && Rect(it.positionInRoot, it.size.toSize()).contains(node.positionInRoot) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        SignedInApp.settle(2500)
    }

    /** Types into the shown Compose text field and saves it. */
    private fun typeAndDone(activity: MainActivity, text: String) {
        val node = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        SignedInApp.settle(500)
        clickText(activity, activity.getString(R.string.buttons_save))
    }

    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the shown view of the id and waits for what it opens. */
    private fun click(activity: MainActivity, id: Int) {
        shown(activity, id).performClick()
        SignedInApp.settle(2500)
    }

    /** The shown view of the id: screens under the current one keep their views. */
    private fun shown(activity: MainActivity, id: Int): View = find(activity.window.decorView, id) ?: error("no shown view $id")

    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }
}
