/*
 * Robolectric tests that drive the signed-in MainActivity against SignedInApp.server and check the
 * new-order screen's route, estimate, sheets and buttons. Each test first puts its data on the
 * server (orders, templates, favourites, promos, debt), then starts the app with an account. It
 * acts through views, Compose semantics, deep links, broadcasts or the push service, and calls
 * SignedInApp.settle after each action so the looper and server replies can run. Results come from
 * two places: the channels of the state node that holds CHAN_ROUTE, found by a depth-first walk of
 * the root builder's tree, or the server's records. Tests that change shared server settings undo
 * them in a finally block.
 */
package ua.com.soltetec.components.orders.create

import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.core3.ActionKeys
import app.map2.LatLon
import app.mvi.Channel2
import app.mvi.StateNode
import app.mvi.StateTree
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.ua.soltetec.services._impl.google.push.FirebasePushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.clickRow
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Favorite
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.OrderSocket
import ua.com.soltetec.server.Orders
import ua.com.soltetec.server.Spot
import ua.com.soltetec.server.WelcomePromo
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.view.map.AppMapView

/** The new-order screen's jobs that come from elsewhere (trips, templates, shortcuts, pushes, the user's profile, the network) or open its sheets (places editor, welcome code, debt, contact info), and its home and work buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewOrderJobsTest : SignedInTest() {

    @Test
    fun repeatFillsTheRouteWithTheTripsPlaces() {
        val account = Account("UA", "501120001").apply { name = "Iryna" }
        // The completed trip is added before the app starts, so the trips list can load it. Its
        // pickup has no name, so its row shows the coordinates to five decimals, 50.43 becoming
        // "50.43000, 30.51000", and the next lines look for that text.
        server.orders.all += Order(2001, account, server.places.cities[0], listOf(Spot(50.43, 30.51), Spot(50.40, 30.60)), Orders.TARIFFS[0], emptyMap())
            .apply { status = "COMPLETED" }
        val activity = SignedInApp.start(account)
        // click returns the texts shown after the tap, so the trips list must already show the
        // trip's row.
        assertShows(click(activity, R.id.myMyTrips), "50.43000, 30.51000")
        clickRow(activity, "50.43000, 30.51000")
        clickRow(activity, activity.getString(R.string.ui_myTrips_details_repeat))
        // Only latitudes are compared: repeating keeps the trip's order, pickup 50.43 first and
        // drop-off 50.40 last.
        assertEquals(listOf(50.43, 50.40), route().value.places.map { it.latLon.latitude })
    }

    @Test
    fun returnTripFillsTheRouteBackwards() {
        val account = Account("UA", "501120002").apply { name = "Bohdan" }
        server.orders.all += Order(2002, account, server.places.cities[0], listOf(Spot(50.43, 30.51), Spot(50.40, 30.60)), Orders.TARIFFS[0], emptyMap())
            .apply { status = "COMPLETED" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.myMyTrips)
        clickRow(activity, "50.43000, 30.51000")
        clickRow(activity, activity.getString(R.string.ui_myTrips_details_createReturnTrip))
        // The same trip as in the repeat test, but the return trip swaps the ends, so the
        // latitudes come out as 50.40 then 50.43.
        assertEquals(listOf(50.40, 50.43), route().value.places.map { it.latLon.latitude })
    }

    @Test
    fun templateFromTheTripsListFillsTheRouteAndOptions() {
        val account = Account("UA", "501120007").apply { name = "Lesia" }
        // A template as the app's template button saves it.
        server.orders.templates[account] = mutableListOf(JsonParser.parseString("""{"id": "t1", "name": "", "cityId": 1, "created": ${System.currentTimeMillis()},
            "route": {"place1Payload": "50.430000,30.510000", "place2Payload": "50.400000,30.600000"},
            "options": {"tips": 0, "tariff": "COMFORT", "tariffName": "Comfort", "paymentMethodId": "cash", "paymentMethodType": "CASH", "services": []}}""").asJsonObject)
        // The template's place payloads are "lat,lon" strings with six decimals, yet its row in
        // the trips list shows the same five-decimal text as a trip's row.
        val activity = SignedInApp.start(account)
        click(activity, R.id.myMyTrips)
        clickRow(activity, "50.43000, 30.51000")
        // Applying the template sets both the route and the options. The later check for "Comfort"
        // follows from the template's tariff.
        clickRow(activity, activity.getString(R.string.ui_myTrips_details_apply))
        assertEquals(listOf(50.43, 50.40), route().value.places.map { it.latLon.latitude })
        // The route is estimated with the template's tariff.
        assertShows(SignedInApp.texts(activity), "Comfort")
    }

    @Test
    fun homeShortcutPutsTheSavedHomeIntoTheRoute() {
        val account = withHome(Account("UA", "501120003").apply { name = "Marta" })
        val activity = SignedInApp.start(account)
        // The shortcut's intent, as onNewIntent hands it on.
        activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp.client://appshortcut?type=fav&event=home")))
        // The deep link is handled through the app's state flow, so the route is read only after
        // settling.
        SignedInApp.settle(2500)
        // 50.41 is the latitude of the home favourite that withHome saved. The shortcut makes it
        // the route's last place, and the tolerance covers double comparison.
        assertEquals(50.41, route().value.places.last().latLon.latitude, 1e-9)
        assertShows(SignedInApp.texts(activity), "Home")
    }

    @Test
    fun homeAndWorkButtonsPutTheSavedFavouriteIntoTheRoute() {
        val account = withHome(Account("UA", "501120009").apply { name = "Taras" })
        // This relies on withHome having created the account's favourites list, which the !!
        // reads. Work has attribute 2 and home has attribute 1. Tapping the Work button gives
        // latitude 50.46, not home's 50.41, which shows the button picked this favourite.
        server.places.favorites[account]!! += Favorite("work-${account.phone}", Spot(50.46, 30.62), 1, System.currentTimeMillis())
            .apply { name = "Work"; attribute = 2 }
        val activity = SignedInApp.start(account)
        // The empty destination row offers both saved places.
        val destination = activity.findViewById<View>(R.id.lastPlace)
        // With no route set, the destination row is still empty, which is when it offers the home
        // and work buttons.
        assertTrue(destination.findViewById<View>(R.id.btnHome).isShown)
        // The pickup row offers them too.
        assertTrue(activity.findViewById<View>(R.id.firstPlace).findViewById<View>(R.id.btnWork).isShown)
        destination.findViewById<View>(R.id.btnWork).performClick()
        SignedInApp.settle(2500)
        assertEquals(50.46, route().value.places.last().latLon.latitude, 1e-9)
    }

    @Test
    fun changedBonusesShowOnTheLoyaltyButton() {
        // The profile starts with 120 bonuses and loyalty on, so the button is shown with "120".
        val account = Account("UA", "501120010").apply { name = "Ostap"; bonuses = 120.0; loyalty = true }
        // The device has shown the loyalty stories: otherwise the button's pulsing overlay, which
        // never ends, keeps Robolectric's looper from ever idling.
        StateTree.findByKey(ClientApplication.instance.getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info")
            .update { LoyaltyProgramInfo(storiesShowed = true) }
        val activity = SignedInApp.start(account)
        val button = activity.findViewById<View>(R.id.btnLoyaltyProgram)
        assertTrue(button.isShown)
        // texts(button) also gathers hidden TextViews under the button, so this checks the text is
        // there rather than that it is drawn.
        assertShows(texts(button), "120")
        // Bonuses earned meanwhile come with the changed profile over the order socket, once it is open.
        repeat(100) { if (server.sockets.none { it.account === account }) SignedInApp.settle(100) }
        account.bonuses = 300.0
        // The server pushes the changed profile to the open socket. The app should then redraw the
        // button with 300.
        server.accounts.profileChanged(account)
        SignedInApp.settle(2500)
        assertShows(texts(button), "300")
    }

    @Test
    fun routeIsEstimatedWhenTheNetworkReturns() {
        val activity = SignedInApp.start(Account("UA", "501120011").apply { name = "Vira" })
        // Offline: the device reports no network and the API server cannot be reached.
        server.stop()
        try {
            network(activity, null)
            setRoute()
            // The device reports no network, and the route was set while offline, so no estimate
            // may exist yet.
            assertFalse(estimate().value.hasEstimate)
        } finally {
            // The finally block restarts the server even if an assertion above fails, so the rest
            // of the test and later work have a server to reach.
            server.start(0, false)
        }
        // The arguments are the detailed state, network type, subtype, available and connected.
        // The connectivity broadcast sent by network() must make the app ask for the estimate
        // again during that helper's settle.
        network(activity, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        assertTrue(estimate().value.hasEstimate)
    }

    @Test
    fun placesEditorAddsAStopAndRemovesIt() {
        val account = withHome(Account("UA", "501120004").apply { name = "Yurii" })
        val activity = SignedInApp.start(account)
        setRoute()
        // Each place row's option button opens the places editor over the new-order sheet.
        activity.findViewById<View>(R.id.lastPlace).findViewById<View>(R.id.btnOption).performClick()
        SignedInApp.settle(2500)
        // The editor's empty row offers the saved home as the next stop.
        activity.findViewById<View>(R.id.emptyPlaceView).findViewById<View>(R.id.btnHome).performClick()
        SignedInApp.settle(2500)
        // The two route places plus the saved home make three stops.
        assertEquals(3, route().value.places.size)
        // Each row's button removes its stop.
        rows(activity).last().findViewById<View>(R.id.btnOption).performClick()
        SignedInApp.settle(2500)
        assertEquals(listOf(50.4501, 50.413), route().value.places.map { it.latLon.latitude })
    }

    @Test
    fun placesEditorListsEveryPlaceOfTheRoute() {
        val activity = SignedInApp.start(Account("UA", "501120014").apply { name = "Marta" })
        setRoute()
        activity.findViewById<View>(R.id.lastPlace).findViewById<View>(R.id.btnOption).performClick()
        SignedInApp.settle(2500)
        // Every row of the editor's list is searched, so both place names must appear in some row.
        assertShows(rows(activity).flatMap { texts(it) }, "Khreshchatyk", "Lybidska")
    }

    @Test
    fun placesEditorSheetExpandsTheNewOrderSheetWithIt() {
        val activity = SignedInApp.start(Account("UA", "501120013").apply { name = "Taras" })
        setRoute()
        activity.findViewById<View>(R.id.lastPlace).findViewById<View>(R.id.btnOption).performClick()
        SignedInApp.settle(2500)
        // The editor view is the parent of its content. Its own parent must be the NewOrderView,
        // which the check below reads.
        val editor = activity.findViewById<View>(R.id.allPlacesEditorContent).parent as PlacesEditorView
        // Robolectric cannot drag the sheet: its state is set as a drag released upwards settles it.
        editor.setBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
        SignedInApp.settle(1000)
        // Expanding the editor's sheet must also expand the new-order sheet that holds it.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, (editor.parent as NewOrderView).getBehaviorState())
    }

    @Test
    fun welcomeCodeOfTheCityShowsAndCloses() {
        // The city's promo runs out a day from now (86,400,000 ms), so it is still current when
        // the app checks it.
        server.places.cities[0].welcomePromo = WelcomePromo("WELCOME", 20.0, 3, System.currentTimeMillis() + 86_400_000)
        try {
            val activity = SignedInApp.start(Account("UA", "501120005").apply { name = "Oksana" })
            setRoute()
            // Formatting the title with two empty arguments and trimming gives its fixed text. The
            // shown title holds the real values, so it is matched by prefix.
            val title = activity.getString(R.string.welcome_promo_dialog_title, "", "").trim()
            assertTrue(title, SignedInApp.texts(activity).any { it.startsWith(title) })
            activity.findViewById<View>(R.id.cancel_btn).performClick()
            SignedInApp.settle(2500)
            // After closing, the button may be gone from the view tree entirely. In that case
            // findViewById returns null, which counts as not shown.
            assertFalse(activity.findViewById<View>(R.id.cancel_btn)?.isShown ?: false)
        } finally {
            // The city is server state, so its promo is cleared here even when the test fails.
            server.places.cities[0].welcomePromo = null
        }
    }

    @Test
    fun debtShowsAndItsRefillReachesThePayments() {
        val account = Account("UA", "501120006").apply { name = "Dmytro"; debt = 75.0 }
        val activity = SignedInApp.start(account)
        setRoute()
        // The header above the places opens the debt sheet when the account owes money.
        activity.findViewById<View>(R.id.additional_header_layout).performClick()
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), "Unpaid trip")
        // Cash, the account's only method, refills the debt; the payment stand-in declines every payment.
        activity.findViewById<ViewGroup>(R.id.paymentItems).getChildAt(0).performClick()
        SignedInApp.settle(2500)
        // The declined map holds the amount of the refill attempt, which equals the 75.0 debt.
        assertEquals(75.0, server.payments.declined[account])
    }

    @Test
    fun declinedDebtRefillCanBeTriedAgain() {
        val account = Account("UA", "501120027").apply { name = "Iryna"; debt = 75.0 }
        val activity = SignedInApp.start(account)
        setRoute()
        activity.findViewById<View>(R.id.additional_header_layout).performClick()
        SignedInApp.settle(2500)
        activity.findViewById<ViewGroup>(R.id.paymentItems).getChildAt(0).performClick()
        SignedInApp.settle(2500)
        // Removing the first attempt's record means the check below can pass only if the second
        // tap sends a new refill.
        server.payments.declined.remove(account)
        // The declined refill leaves the payment rows to be tapped again.
        activity.findViewById<ViewGroup>(R.id.paymentItems).getChildAt(0).performClick()
        SignedInApp.settle(2500)
        assertEquals(75.0, server.payments.declined[account])
    }

    @Test
    fun promoCodePushShowsTheCode() {
        val activity = SignedInApp.start()
        // FCM is not on this machine: the push goes to the app's service as FCM would hand it over.
        FirebasePushService().onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("action" to "SHOW_PROMOCODE",
            "message" to "SPRING25", "promoEndTime" to (System.currentTimeMillis() + 86_400_000).toString())).build())
        // The push handler posts the toast through the looper, so it shows only after settling.
        SignedInApp.settle(1500)
        // The expected toast is the promo-added string formatted with the code taken from the
        // push's message field.
        assertEquals(activity.getString(R.string.ui_discount_promoAdded, "SPRING25"),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastTxt).text.toString())
    }

    @Test
    fun deliveryContactInfoReachesTheCreatedOrder() {
        val account = Account("UA", "501120008").apply { name = "Roman" }
        val activity = SignedInApp.start(account)
        // The extra place makes a three-place route. That is why the multi-drop-off comment field
        // below is the one shown.
        setRoute(Place(nameNew = "Zoloti Vorota", latLon = LatLon(50.4487, 30.5133)))
        click(activity, R.id.tariffContainer)
        val tariffs = activity.findViewById<RecyclerView>(R.id.rvTariffs)
        (0 until tariffs.childCount).map { tariffs.getChildAt(it) }.first { "Express" in texts(it) }.findViewById<View>(R.id.tariffContainer).performClick()
        SignedInApp.settle(2500)
        // The delivery's intro sheet comes first; closing it keeps the tariff.
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_express_title, activity.getString(R.string.app_name)))
        // If the intro sheet is not closed, it would cover the order button pressed next.
        click(activity, R.id.deliveryCancelBtn)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(2500)
        // Past two places the contact info is one comment for all the drop-offs.
        val contactInfo = views(activity.window.decorView).first { it is ContactInfoView }
        activity.findViewById<EditText>(R.id.contactInfoCommentEditTextMoreThen2).setText("Call the porter")
        // The contact sheet has its own order button. Only that press creates the order, which is
        // then read from the server's list.
        contactInfo.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(2500)
        val order = server.orders.all.last { it.account === account }
        // Checking the tariff and comment as one pair reports both values when either one is
        // wrong.
        assertEquals("EXPRESS" to "Call the porter", order.tariff.id to order.comment)
    }

    @Test
    fun deliveryContactPhoneKeepsTheTypedOrder() {
        val activity = SignedInApp.start(Account("UA", "501120014").apply { name = "Stepan" })
        // With only two places, the Compose phone field is shown instead of the comment field.
        setRoute()
        click(activity, R.id.tariffContainer)
        val tariffs = activity.findViewById<RecyclerView>(R.id.rvTariffs)
        (0 until tariffs.childCount).map { tariffs.getChildAt(it) }.first { "Express" in texts(it) }.findViewById<View>(R.id.tariffContainer).performClick()
        SignedInApp.settle(2500)
        click(activity, R.id.deliveryCancelBtn)
        activity.findViewById<View>(R.id.btnCreateOrder).performClick()
        SignedInApp.settle(2500)
        // Up to two places the contact's phone field shows, empty under its label; digits are typed one at a time.
        val root = views(activity.window.decorView).first { it is ContactInfoView }.let { views(it) }.filterIsInstance<ViewRootForTest>().single()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The lambda searches for the field again on every call, so each insert and the final read
        // use the node from the current composition rather than one found earlier.
        val field = { all(root.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.InsertTextAtCursor in it.config } }
        "50".forEach {
            // Each digit is inserted at the cursor on its own, with a settle after it, so each
            // keystroke passes through the field's handling before the next.
            field().config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(it.toString()))
            SignedInApp.settle(500)
        }
        // The field's text starts with a zero-width space, followed by the typed digits in the
        // order they were typed.
        assertEquals("\u200b50", field().config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun freeCarsAroundThePickupWaitOnTheMap() {
        val account = Account("UA", "501120012").apply { name = "Halyna" }
        val activity = SignedInApp.start(account)
        setRoute()
        // The order socket's client reports the departure with its next poll, every 3 s; the server
        // answers with its free cars around the departure's pickup.
        SignedInApp.settle(4000)
        // The cars are placed relative to the route's first place, the pickup.
        val pickup = route().value.places.first().latLon
        // single fails unless exactly one map view is shown.
        val map = views(activity.window.decorView).filterIsInstance<AppMapView>().single { it.isShown }
        // Without Play services no map is ready, so the cars wait as the map view's pending markers.
        val markers = map.pendingMarkers.map { it.second.latLon }
        // Car i is expected at the pickup plus CAR_OFFSETS[i mod the offsets' count]. With more
        // free drivers than offsets, the offsets repeat from the first one.
        server.orders.freeDrivers(account).indices.map { OrderSocket.CAR_OFFSETS[it % OrderSocket.CAR_OFFSETS.size] }.forEach { (lat, lon) ->
            assertTrue("$lat, $lon in $markers", LatLon(pickup.latitude + lat, pickup.longitude + lon) in markers)
        }
    }

    @Test
    fun firstPlaceRowShowsInTheSheetAboveTheFooter() {
        val activity = SignedInApp.start(Account("UA", "501120013").apply { name = "Nadiia" })
        setRoute()
        val scroll = activity.findViewById<View>(R.id.scroll_view)
        val place = activity.findViewById<View>(R.id.firstPlace)
        // Each view's vertical position in the window comes from getLocationInWindow, element 1 of
        // the two-int array.
        val (scrollY, placeY, footerY) = listOf(scroll, place, activity.findViewById<View>(R.id.pnlFooter))
            .map { IntArray(2).also(it::getLocationInWindow)[1] }
        // A scroll view draws its content only inside its padding.
        val top = placeY - scrollY
        assertTrue("$top..${top + place.height} in ${scroll.paddingTop}..${scroll.height - scroll.paddingBottom}",
            top >= scroll.paddingTop && top + place.height <= scroll.height - scroll.paddingBottom)
        // The row's bottom must not pass the top of the footer, or the footer would hide it.
        assertTrue("${placeY + place.height} above $footerY", placeY + place.height <= footerY)
        // No promo is chosen, so no discount header stands above the places.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.additional_header_layout).visibility)
    }

    @Test
    fun menuButtonShowsTheDrawerArrow() {
        val activity = SignedInApp.start(Account("UA", "501120015").apply { name = "Petro" })
        // The icon is read from inside the AppButton, so the test checks the image that is drawn
        // and not the button's frame.
        val icon = activity.findViewById<AppButton>(R.id.btnMenu).getButtonImageView() as ImageView
        // A zero width or height would mean the icon was laid out but not visible.
        assertTrue("${icon.visibility} ${icon.width}x${icon.height}", icon.isShown && icon.width > 0 && icon.height > 0)
        assertTrue("${icon.drawable}", icon.drawable is DrawerArrowDrawable)
    }

    @Test
    fun expandedSheetStartsBelowTheTitleBar() {
        val activity = SignedInApp.start(Account("UA", "501120015").apply { name = "Sofiia" })
        setRoute()
        // Robolectric cannot drag the sheet up: its state is set as a drag released upwards settles it.
        (activity.findViewById<View>(R.id.allNewOrderContent).parent as NewOrderView).setBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
        SignedInApp.settle(1500)
        val bar = activity.findViewById<View>(R.id.bgMainMap)
        val (barY, placeY) = listOf(bar, activity.findViewById<View>(R.id.firstPlace)).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // The first place's top must be at or below the bottom of the title bar, so the expanded
        // sheet does not slide under it.
        assertTrue("$placeY below ${barY + bar.height}", bar.isShown && placeY >= barY + bar.height)
    }

    /**
     * The qualifiers fix the screen at 400 by 760 dp, so the layout of the map buttons does not
     * depend on Robolectric's default device.
     */
    @Test
    @Config(qualifiers = "w400dp-h760dp")
    fun locationButtonShowsGpsOnAndMovesTheMapToTheDevice() {
        // The start location is the device's position, and the camera move checked below must
        // target it.
        val activity = SignedInApp.start(Account("UA", "501120016").apply { name = "Ivanna" }, LatLon(50.4550, 30.5150))
        val button = activity.findViewById<AppButton>(R.id.btnNavigate)
        assertTrue("${button.visibility} ${button.width}x${button.height}", button.isShown && button.width > 0 && button.height > 0)
        // createdFromResId shows which resource the button's drawable came from: the GPS-on icon
        // while location is available.
        assertEquals(R.drawable.ic_gps_on, shadowOf((button.getButtonImageView() as ImageView).drawable).createdFromResId)
        val map = views(activity.window.decorView).filterIsInstance<AppMapView>().single { it.isShown }
        // Without Play services no map is ready, so a move waits as the map view's pending camera move; the app's first
        // move to the device, when it was located, waits there too.
        map.pendingCameraMove = null
        click(activity, R.id.btnNavigate)
        // The move is one point, the device's location, at zoom 17. The points are converted to a
        // list so the pair can be compared.
        assertEquals(listOf(LatLon(50.4550, 30.5150)) to 17f, map.pendingCameraMove!!.let { it.first.toList() to it.second })
    }

    @Test
    @Config(qualifiers = "w400dp-h760dp")
    fun locationButtonWithLocationOffShowsGpsOffAndTheAlert() {
        val activity = SignedInApp.start(Account("UA", "501120026").apply { name = "Larysa" })
        // The device's location providers go off, as when the user turns location off: the app's receiver hears it.
        shadowOf(activity.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        }
        // Settling lets the app's receiver handle the provider change and swap the icon.
        SignedInApp.settle(1000)
        assertEquals(R.drawable.ic_gps_off, shadowOf((activity.findViewById<AppButton>(R.id.btnNavigate).getButtonImageView() as ImageView).drawable).createdFromResId)
        // With no providers, the button shows the alert and its settings button instead of moving
        // the map.
        assertShows(click(activity, R.id.btnNavigate), activity.getString(R.string.ui_order_alerts_noLocationProviders),
            activity.getString(R.string.ui_order_permission_openSettings))
    }

    /** The account with a home favourite kept on the server. */
    private fun withHome(account: Account) = account.apply {
        // Assigning the list replaces any favourites the account had, leaving only the home at
        // 50.41.
        server.places.favorites[this] = mutableListOf(Favorite("home-$phone", Spot(50.41, 30.55), 1, System.currentTimeMillis())
            .apply { name = "Home"; attribute = 1 })
    }

    /** Sets a route of two places, and any [more], on the new-order screen's route channel, as the place search does. */
    private fun setRoute(vararg more: Place) {
        // The extra places go after the two fixed places, so the route's first and last places
        // change only when more are given.
        route().update {
            Route(listOf(Place(nameNew = "Khreshchatyk", latLon = LatLon(50.4501, 30.5234)), Place(nameNew = "Lybidska", latLon = LatLon(50.413, 30.525))) + more)
        }
        // The settle lets the screen react to the new route, for example by asking for an
        // estimate.
        SignedInApp.settle(2500)
    }

    /** Sets the device's active network, as Android reports a change of connectivity. */
    private fun network(activity: MainActivity, info: NetworkInfo?) {
        // A null info means no active network. The broadcast then tells the app about the change.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        SignedInApp.settle(2500)
    }

    /**
     * The channel is bound again on each call. The !! fails the test if no node in the tree holds
     * the route channel.
     */
    private fun estimate(): Channel2<Estimate> = node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel(ActionKeys.CHAN_ESTIMATE, null)

    private fun route(): Channel2<Route> = node(ClientApplication.instance.getRootBuilder().rootNode)!!.bindChannel(ActionKeys.CHAN_ROUTE, null)

    /**
     * This is a depth-first search: a node is checked before its children, and the first node
     * whose channels include CHAN_ROUTE wins.
     */
    private fun node(node: StateNode): StateNode? =
        if (ActionKeys.CHAN_ROUTE in node.channels) node else node.children.firstNotNullOfOrNull { node(it) }

    /**
     * The list is pre-order and starts with the view itself. It also includes views that are
     * hidden or gone.
     */
    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Hidden TextViews are included, so a text found here may not actually be on screen.
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Only the rows the RecyclerView has attached are included, so rows scrolled out of view are
     * missing.
     */
    private fun rows(activity: MainActivity): List<View> =
        activity.findViewById<RecyclerView>(R.id.rclPlaces).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
}
