package ua.com.soltetec.notifications

import android.app.Instrumentation
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.StateNode
import app.news.ui.NewsDetailView
import com.google.firebase.messaging.RemoteMessage
import com.ua.soltetec.services._impl.google.push.FirebasePushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.debt.DebtView
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

/**
 * Pushes handed to the app's FCM service as FCM would hand them, and taps on their notifications
 * delivered as each notification's own intent: a tap opens its screen and posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTapsTest : SignedInTest() {
    companion object {
        /** The server moves an order on every 5 seconds, so that the accepted order stays while its chat is tapped. */
        @BeforeClass
        @JvmStatic
        fun startServer() = SignedInApp.startServer(5000)
    }

    @Test
    fun orderChatTapOpensTheChat() {
        val activity = SignedInApp.start()
        // The route channel belongs to the new-order screen's node, which the place search and the route component write.
        node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel<Route>(ActionKeys.CHAN_ROUTE, null).update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.4130, 30.5250))))
        }
        SignedInApp.settle(2000)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && "Andrii" !in SignedInApp.texts(activity)) SignedInApp.settle(100)
        val orderId = server.orders.all.single().id
        push("type" to "ORDER_CHAT", "orderId" to "$orderId", "title" to "Andrii", "message" to "I am at the entrance")
        val posted = notifications().size
        tap(activity, "Andrii")
        // The chat, once open, takes its notification away, and the tap posts none.
        assertEquals(posted - 1, notifications().size)
        assertTrue(notifications().none { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Andrii" })
    }

    @Test
    fun eachMessageTapOpensItsOwnMessage() {
        val activity = SignedInApp.start()
        push("type" to "DEBT", "action" to "SHOW_DEBT", "title" to "Unpaid trip", "message" to "Pay for your last trip")
        push("type" to "MESSAGE", "action" to "SHOW_MESSAGES", "messageId" to "n7", "title" to "Spring offer", "message" to "Rides for less")
        val posted = notifications().size
        tap(activity, "Unpaid trip")
        assertTrue("the debt", shows(activity, DebtView::class.java))
        assertFalse("the news item", shows(activity, NewsDetailView::class.java))
        assertEquals(posted, notifications().size)
        tap(activity, "Spring offer")
        assertTrue("the news item", shows(activity, NewsDetailView::class.java))
    }

    @Test
    fun aTapWhoseBodyDoesNotParseLeavesTheScreen() {
        val activity = SignedInApp.start()
        // A notification's saved body that is not whole JSON, as its tap intent carries it.
        val intent = Intent(activity, MainActivity::class.java).putExtra("ua.com.soltetec.EXTRA_BUNDLE_NOTIFICATION_BODY", "{\"parent_id\":")
        Instrumentation().callActivityOnNewIntent(activity, intent)
        SignedInApp.settle(1000)
        assertTrue(activity.findViewById<View>(R.id.btnCreateOrder).isShown)
    }

    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    private fun push(vararg data: Pair<String, String>) {
        FirebasePushService().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        SignedInApp.settle(500)
    }

    private fun notifications(): List<Notification> =
        shadowOf(ClientApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications

    /** Sends the content intent of the notification with the title to the running activity, as a tap does. */
    private fun tap(activity: MainActivity, title: String) {
        val notification = notifications().first { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title }
        Instrumentation().callActivityOnNewIntent(activity, shadowOf(notification.contentIntent).savedIntent)
        SignedInApp.settle(1000)
    }

    private fun shows(activity: MainActivity, type: Class<out View>): Boolean = find(activity.window.decorView, type)

    private fun find(view: View, type: Class<out View>): Boolean =
        view.isShown && (type.isInstance(view) || view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it), type) })
}
