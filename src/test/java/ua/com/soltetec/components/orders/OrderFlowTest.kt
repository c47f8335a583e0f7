package ua.com.soltetec.components.orders

import android.view.View
import android.widget.TextView
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.StateNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.Account

/** An order placed on the new-order screen: the search for a car shows, then the driver that the server assigns; an order that the server refuses shows its reason. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderFlowTest : SignedInTest() {

    @Test
    fun orderButtonSearchesAndShowsTheAssignedDriver() {
        // The server assigns a driver a step after taking the order: long enough for a busy machine to show the search.
        SignedInApp.server.stepMillis = 3000
        val activity = SignedInApp.start()
        // The route channel belongs to the new-order screen's node, which the place search and the route component write.
        val screen = node(ClientApplication.instance.getRootBuilder().rootNode)!!
        screen.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250))))
        }
        // The order is made of the route's estimate: at once, unless the machine is busy.
        await { screen.bindChannel<Estimate>(ActionKeys.CHAN_ESTIMATE, null).value.hasEstimate }
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        // The search shows once the server has taken the order.
        await { activity.findViewById<View>(R.id.allOrderWaitContent)?.isShown == true }
        assertTrue("the search for a car", activity.findViewById<View>(R.id.allOrderWaitContent)?.isShown == true)
        // The server's first free driver takes the order a step later.
        awaitShows(activity, "Andrii", "Toyota Corolla", "AA 1234 BC", activity.getString(R.string.ui_order_chat_with_driver))
    }

    @Test
    fun orderButtonShowsTheServersRefusal() {
        // The server refuses an order while the account owes for a trip.
        val activity = SignedInApp.start(Account("UA", "501120030").apply { name = "Nadiia"; debt = 75.0 })
        val screen = node(ClientApplication.instance.getRootBuilder().rootNode)!!
        screen.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250))))
        }
        await { screen.bindChannel<Estimate>(ActionKeys.CHAN_ESTIMATE, null).value.hasEstimate }
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        await { toast() == "Pay for the unpaid trip first" }
        assertEquals("Pay for the unpaid trip first", toast())
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTxt)?.text?.toString()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !done()) SignedInApp.settle(50)
    }

    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    /** Runs the app until the texts show, as the server moves the order on every second. */
    private fun awaitShows(activity: MainActivity, vararg texts: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !SignedInApp.texts(activity).containsAll(texts.toList())) SignedInApp.settle(100)
        assertShows(SignedInApp.texts(activity), *texts)
    }
}
