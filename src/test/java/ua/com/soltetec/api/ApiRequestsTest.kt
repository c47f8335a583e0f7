/*
 * Runs the app's sign-in, estimate and order requests through the root node's executor wrapper
 * against an ApiServer on port 443 of this machine. Each test points the app's api_domain
 * preference at localhost and builds MainActivity before taking the root node. signIn yields a
 * user, estimate yields tariffs and a route, and createOrder places an order from that estimate.
 * Every request goes through run, which waits in await until its callback answers.
 */
package ua.com.soltetec.api

import android.content.Context
import app.constants.DefaultCountry
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateNode
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ua.com.soltetec.MainActivity
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.OrderTariff
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.ApiServer
import ua.com.soltetec.server.Spot
import ui.AddressFormatter

/**
 * The app's own sign-in, new-order and order-tracking requests, run as its components run them
 * (wrapExecutor on the root node, the order socket that MainActivity connects), against the API
 * server stand-in on this machine, to which the app's server settings point.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRequestsTest {
    private lateinit var root: StateNode

    @Before
    fun start() {
        // Reading server starts it on first use, so the class's one server is up before the
        // activity sends anything.
        assertTrue(server.isAlive)
        val context = RuntimeEnvironment.getApplication()
        // Written before the activity is built; commit finishes the write before the next line
        // runs.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString("api_domain", "localhost").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        root = AddressFormatter.application().getRootBuilder().rootNode
    }

    @Test
    fun signInConfirmsTheCodeSentToThePhone() {
        val user = signIn("501112233")
        assertEquals(Phone(DefaultCountry.ukraine, "501112233"), user.phone)
        assertEquals("501112233", server.accounts.sessions[user.sessionId]!!.phone)
        // A code that the server did not send is refused.
        assertEquals(AuthStatus.ERROR, run(ProceedRequest(), ProceedRequest.In(user.phone, code = 0, socialNetworkUser = null)).status)
    }

    @Test
    fun newOrderIsEstimatedAndCreatedForTheRouteSent() {
        signIn("501112244")
        val from = LatLon(50.45, 30.52)
        val to = LatLon(50.40, 30.60)
        val estimate = estimate(from, to)
        assertEquals(Spot(50.45, 30.52).distanceTo(Spot(50.40, 30.60)), estimate.route.distance.toDouble(), 1.0)
        val order = createOrder(estimate)
        assertEquals(to, order.route.place2!!.latLon)
        // Delta 0.0: the order costs exactly the estimate of the tariff it was created with.
        assertEquals(estimate.getTariff(order.options.tariff.tariff).estimate.cost, order.cost, 0.0)
    }

    @Test
    fun orderStatusMovesOverTheOrderSocket() {
        signIn("501112255")
        // The new session closes the guest socket; the app's reconnect signs the socket in.
        await { server.sockets.any { it.account?.phone == "501112255" } }
        val order = createOrder(estimate(LatLon(50.45, 30.52), LatLon(50.46, 30.50)))
        val statuses = mutableListOf<OrderStatus?>()
        // Records a status only when it differs from the last one recorded, so pushes of
        // PROCESSING, PROCESSING, ACCEPTED give [PROCESSING, ACCEPTED].
        root.observeChannel<Array<Order>>(ActionKeys.ORDERS_FROM_SOCKET) { orders, _ ->
            orders.filter { it.id == order.id }.forEach { if (statuses.lastOrNull() != it.status) statuses += it.status }
        }
        await { statuses.lastOrNull() == OrderStatus.COMPLETED }
        // The server moves orders on every 300 ms, so whether PROCESSING is seen depends on
        // timing; dropWhile removes any leading ones.
        assertEquals(listOf(OrderStatus.ACCEPTED, OrderStatus.ARRIVED, OrderStatus.IN_PROGRESS, OrderStatus.COMPLETED),
            statuses.dropWhile { it == OrderStatus.PROCESSING })
    }

    @Test
    fun orderForLaterIsPlacedForTheTimeChosen() {
        // The device keeps Kyiv's time, ahead of UTC.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kiev"))
        try {
            signIn("501112266")
            val time = OrderTime(OrderTime.ETimeType.SPECIFIC_TIME).apply { setSpecificTime(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 3) }) }
            val order = createOrder(estimate(LatLon(50.45, 30.52), LatLon(50.46, 30.50)), time)
            // The server keeps the requested time under the "time" key of the order's times.
            assertEquals(time.time, server.orders.all.first { it.id == order.id }.times["time"])
        } finally {
            // The default zone is JVM-wide, so the old one goes back even when the test fails.
            TimeZone.setDefault(zone)
        }
    }

    /** Asks for the phone code, confirms the code that the server logged and signs the user in, as the login screen does. */
    private fun signIn(number: String): User {
        val phone = Phone(DefaultCountry.ukraine, number)
        val city = root.bindChannel<CitySelection>("STATIC_PREFIX_ROOT_BUILDER}_city", null).value.city
        assertEquals(AuthStatus.REQUESTED, run(AuthRequest(), AuthRequest.In(phone, city)).status)
        // Codes are keyed by country plus number, for example "UA501112233"; getValue throws if no
        // code was sent.
        val code = server.accounts.codes.getValue("UA$number")
        val proceed = run(ProceedRequest(), ProceedRequest.In(phone, city, code, socialNetworkUser = null))
        // Puts the user on the root's user channel as the login screen does; the socket test's
        // reconnect follows from this.
        root.bindChannel<User>("STATIC_PREFIX_ROOT_BUILDER_chan_user", null).update { proceed.user!! }
        return proceed.user!!
    }

    private fun estimate(from: LatLon, to: LatLon): Estimate =
        run(EstimateRequest(root.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)),
            EstimateRequest.Input(listOf(from, to), OrderOptions.EMPTY, true, null))

    private fun createOrder(estimate: Estimate, time: OrderTime = OrderTime.EMPTY): Order {
        // Uses the estimate's last tariff, whose estimate the cost check reads.
        val options = OrderOptions.EMPTY.copy(tariff = OrderTariff(estimate.tariffs.last().id), orderTime = time)
        return run(CreateOrderRequest(AddressFormatter.getAppContext()), CreateOrderRequest.Input(ContactInfo(), options, "",
            null, null, Route(estimate.route.places), estimate))
    }

    /** Runs [request] through the root node's executor wrapper, as components do, and waits for its answer. */
    private fun <I, O> run(request: ExecutableAction<I, O>, input: I): O {
        var answer: Pair<ErrorResponse?, O?>? = null
        root.wrapExecutor(request).execute(input) { error: ErrorResponse?, data: O? -> answer = error to data }
        await { answer != null }
        // A null data part counts as failure and throws with the request class and the error.
        return answer!!.second ?: throw AssertionError("${request.javaClass.simpleName}: ${answer!!.first}")
    }

    private fun await(done: () -> Boolean) {
        // A 20 s cap; past it the final check fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Each pass gives the server 20 ms of real time, then runs the main looper for 100 ms
            // of its clock so that posted and delayed callbacks run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }

    companion object {
        /** One server for the class: the app's URLs carry no port, so it takes 443 once other runs on this machine free it. */
        val server: ApiServer by lazy {
            // Tries up to 180 times, one second apart, while port 443 is busy; return@lazy ends on
            // the first success, and the last start outside the loop lets its exception fail the
            // class.
            repeat(180) { runCatching { return@lazy ApiServer.start(443, 300) }; Thread.sleep(1000) }
            ApiServer.start(443, 300)
        }
    }
}
