package ua.com.soltetec.components.search

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.map2.LatLon
import app.ui.gps.SearchPlaceOnMapView
import app.ui.gps.SelectNewLocation
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.clickRow
import ua.com.soltetec.SignedInApp.pickPlace
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.ApiServer
import ua.com.soltetec.server.Favorite
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.Orders
import ua.com.soltetec.server.Spot
import ua.com.soltetec.ui.kit.AppFlowContainer

/** The new-order route from the place search's rows, the map and a saved address, the search's no-results state, the accepted order's driver info and reviews. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceSearchTest : SignedInTest() {

    @Test
    fun routeFromTheSearchRowsShowsTheEstimate() {
        val activity = SignedInApp.start()
        pickRoute(activity)
        // The estimate's price for the two places shows on the order button's row.
        assertShows(SignedInApp.texts(activity), "50.44200, 30.51200", "50.41300, 30.52500", "80₴")
    }

    @Test
    fun placePickedOnTheMapJoinsTheRoute() {
        val activity = SignedInApp.start()
        click(activity, R.id.firstPlace)
        search(activity, "50.4420, 30.5120")
        pickPlace(activity, "50.44200, 30.51200")
        click(activity, R.id.lastPlace)
        // With no map the camera never ends the marker focus, so the pin bounces on: frames come at the clock's vsync,
        // else Robolectric moves its clock for each frame that the bounce asks for and the looper never idles.
        ShadowChoreographer.setPaused(true)
        click(activity, R.id.selectOnMap)
        // Robolectric has no map to drag: the run sends the action that the map view sends where a drag stops.
        mapView(activity.window.decorView)!!.onPlaceSelected(SelectNewLocation(LatLon(50.4130, 30.5250)))
        SignedInApp.settle(2000)
        clickRow(activity, activity.getString(R.string.buttons_done))
        assertShows(SignedInApp.texts(activity), "50.44200, 30.51200", "50.41300, 30.52500", "80₴")
    }

    @Test
    fun savedAddressFromTheSearch() {
        val account = Account("UA", "501110021").apply { name = "Iryna" }
        SignedInApp.server.places.favorites[account] = mutableListOf(Favorite("f1", Spot(50.4470, 30.5200), 1, System.currentTimeMillis()).apply { name = "Gym" })
        val activity = SignedInApp.start(account)
        click(activity, R.id.lastPlace)
        pickPlace(activity, "Gym")
        assertShows(SignedInApp.texts(activity), "Gym")
    }

    @Test
    fun savedAddressFoundByItsName() {
        val account = Account("UA", "501110022").apply { name = "Iryna" }
        SignedInApp.server.places.favorites[account] = mutableListOf(Favorite("f1", Spot(50.4470, 30.5200), 1, System.currentTimeMillis()).apply { name = "Gym" })
        val activity = SignedInApp.start(account)
        click(activity, R.id.lastPlace)
        // Only the saved address matches the typed name.
        search(activity, "Gym")
        assertTrue(activity.findViewById<View>(R.id.contentRecyclerView).isShown)
        pickPlace(activity, "Gym")
        assertShows(SignedInApp.texts(activity), "Gym")
    }

    @Test
    fun unmatchedQueryShowsNoResults() {
        val activity = SignedInApp.start()
        click(activity, R.id.lastPlace)
        search(activity, "Nowhere street")
        assertTrue(activity.findViewById<View>(R.id.noResults).isShown)
    }

    @Test
    fun searchKeepsTheFlowBackgroundClear() {
        val activity = SignedInApp.start()
        click(activity, R.id.lastPlace)
        // The search screen names no scrim colour, so the flow container behind it stays transparent.
        val container = generateSequence(activity.findViewById<View>(R.id.textInputSearch).parent) { it.parent }.filterIsInstance<AppFlowContainer>().first()
        assertEquals(0, (container.background as ColorDrawable).color)
    }

    @Test
    fun driverInfoShowsTheCarAndReviews() {
        // The order stays accepted for a few seconds while the test reads the driver's info.
        SignedInApp.server.stop()
        SignedInApp.server = ApiServer.start(443, 8000)
        // Another client rated a trip with the server's first driver, who takes the order below.
        val other = Account("UA", "501110033").apply { name = "Taras" }
        SignedInApp.server.orders.all += Order(1, other, SignedInApp.server.places.cities[0], listOf(Spot(50.45, 30.52), Spot(50.41, 30.52)), Orders.TARIFFS[0], emptyMap()).apply {
            driver = Orders.DRIVERS[0]
            status = "COMPLETED"
            rating = 5
            ratingComment = "Smooth ride"
        }
        val activity = SignedInApp.start()
        pickRoute(activity)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        // The server's first free driver takes the order after a step; the avatar opens the driver's info.
        val end = System.currentTimeMillis() + 20_000
        while (activity.findViewById<View>(R.id.imgDriverAvatar)?.isShown != true && System.currentTimeMillis() < end) SignedInApp.settle(100)
        assertShows(click(activity, R.id.imgDriverAvatar), "Toyota Corolla, 2019", "Trips")
        // The other client's review shows once, under the driver's profile.
        val list = activity.findViewById<RecyclerView>(R.id.container)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val shown = SignedInApp.texts(activity)
        assertShows(shown, "Taras")
        assertEquals(shown.toString(), 1, shown.count { it == "Smooth ride" })
    }

    /** Picks the route's two places from the search's rows. */
    private fun pickRoute(activity: MainActivity) {
        click(activity, R.id.firstPlace)
        search(activity, "50.4420, 30.5120")
        pickPlace(activity, "50.44200, 30.51200")
        click(activity, R.id.lastPlace)
        search(activity, "50.4130, 30.5250")
        pickPlace(activity, "50.41300, 30.52500")
    }

    /** The place-on-map screen among the views. */
    private fun mapView(view: View): SearchPlaceOnMapView? = view as? SearchPlaceOnMapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    /** Types the text into the place search and waits for the server's answer. */
    private fun search(activity: MainActivity, text: String) {
        activity.findViewById<EditText>(R.id.textInputSearch).setText(text)
        SignedInApp.settle(2000)
    }
}
