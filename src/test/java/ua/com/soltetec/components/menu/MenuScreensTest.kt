/*
 * Opens each side-menu item of a signed-in MainActivity under Robolectric and checks what its
 * screen shows. Most tests seed the server, call SignedInApp.start, and assert on the texts that
 * SignedInApp.click returns or that SignedInApp.texts reads after a settle. Some tests also check
 * state outside the screen. These include the drawer's open state, row positions, the server's
 * blacklist and help desk messages, and the ConnectivityManager's registered network callbacks.
 * Tests that pass no account use SignedInApp.start's default one.
 */
package ua.com.soltetec.components.menu

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.map2.LatLon
import common.RemoteConfigAccess
import configfetch.ConfigContainer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.clickRow
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Order
import ua.com.soltetec.server.Orders
import ua.com.soltetec.server.Spot

/**
 * The side menu of a signed-in user and the screens that its items open, each showing what the
 * API server holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuScreensTest : SignedInTest() {

    @Test
    fun sideMenuListsItsRowsOneUnderAnother() {
        val activity = SignedInApp.start()
        click(activity, R.id.btnMenu)
        // The drawer opens from the start edge.
        assertTrue("the side menu open", activity.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
        // Rows hidden for this account are dropped, so only shown rows take part in the layout
        // checks.
        val rows = listOf(R.id.statsForYear, R.id.myMyTrips, R.id.miMyAddresses, R.id.miPayment, R.id.miDiscounts, R.id.miLoyaltyProgram,
            R.id.miNews, R.id.miSupport, R.id.miSettings, R.id.miDonation, R.id.miForBusiness).map { activity.findViewById<View>(it) }.filter { it.isShown }
        // At least four shown rows are required, so the layout checks below cannot pass on an
        // almost empty menu. The size is printed on failure.
        assertTrue(rows.size.toString(), rows.size > 3)
        // Each shown row's label takes width beside its icon, and no two rows start at the same height.
        rows.forEach { assertTrue(activity.resources.getResourceEntryName(it.id), it.findViewById<View>(R.id.txtHeader).width > 0) }
        // Index 1 of getLocationInWindow is the top y. For example, rows at 200, 264 and 328 give
        // three distinct values for three rows, and two rows at the same y would make the counts
        // differ.
        assertEquals(rows.size, rows.map { IntArray(2).apply { it.getLocationInWindow(this) }[1] }.distinct().size)
    }

    @Test
    fun tripsListTheFinishedTrips() {
        val account = Account("UA", "501110001").apply { name = "Taras" }
        // The trip is seeded as COMPLETED before start, so the trips screen loads it.
        server.orders.all += Order(1, account, server.places.cities[0], listOf(Spot(50.45, 30.52), Spot(50.40, 30.60)), Orders.TARIFFS[0], emptyMap())
            .apply { status = "COMPLETED" }
        val activity = SignedInApp.start(account)
        val shown = click(activity, R.id.myMyTrips)
        // The delete option comes only with loaded trips; the row shows the trip's first place.
        assertShows(shown, activity.getString(R.string.ui_myTrips_title), activity.getString(R.string.terms_tooltips_delete), "50.45000, 30.52000")
    }

    @Test
    fun myAddressesOfferHomeAndWork() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miMyAddresses), activity.getString(R.string.ui_myAddresses_addHome))
    }

    @Test
    fun paymentShowsTheMethodsAndPromoCodes() {
        val activity = SignedInApp.start()
        val shown = click(activity, R.id.miPayment)
        assertShows(shown, activity.getString(R.string.ui_payment_title), activity.getString(R.string.ui_debt_addCard))
    }

    @Test
    fun settingsShowTheCityAndTheBlacklistItem() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miSettings), activity.getString(R.string.ui_settings_title), "Kyiv", activity.getString(R.string.ui_settings_blacklist_title))
    }

    @Test
    fun profileShowsTheUser() {
        val activity = SignedInApp.start()
        val shown = click(activity, R.id.pnlUserInfo)
        assertShows(shown, "+380 50 111 2233", activity.getString(R.string.ui_profile_myProfile))
        // Trimming lets a name label with surrounding whitespace still match.
        assertTrue(shown.toString(), shown.any { it.trim() == "Olena" })
    }

    @Test
    fun discountShowsTheInviteCode() {
        val account = Account("UA", "501110002").apply { name = "Ivan" }
        val activity = SignedInApp.start(account)
        // The invite code shown is the account's uid in upper case.
        assertShows(click(activity, R.id.miDiscounts), account.uid.uppercase())
    }

    @Test
    fun loyaltyProgramShowsTheAccount() {
        val activity = SignedInApp.start()
        // The stories' first page shows before the programme itself.
        assertShows(click(activity, R.id.miLoyaltyProgram), activity.getString(R.string.ui_loyaltyProgram_stories_page1_title))
        // The stories before the programme close on back.
        activity.onBackPressed()
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_loyaltyProgram_onAccount), activity.getString(R.string.ui_loyaltyProgram_history))
    }

    @Test
    fun newsShowTheEmptyInbox() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miNews), activity.getString(R.string.ui_menu_news_emptyHeader))
    }

    @Test
    fun donationOffersAmounts() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miDonation), activity.getString(R.string.ui_order_alerts_charity_pay))
    }

    @Test
    fun donationWithAnEmptyCharityTextOffersAmounts() {
        // The remote config gives the charity text with no language in it.
        val defaults = RemoteConfigAccess.remoteConfig().defaultsCache
        // The container is rebuilt from a copy of the cached configs with only charityTexts
        // replaced. This is done before start, so the app reads it when the donation screen opens.
        defaults.put(ConfigContainer.newBuilder().apply {
            // With no cached defaults, the copy starts from an empty JSON object.
            configs = JSONObject(defaults.value?.configs?.toString() ?: "{}").put("charityTexts", """{"message": {}}""")
        }.build())
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miDonation), activity.getString(R.string.ui_order_alerts_charity_pay))
    }

    @Test
    fun blacklistShowsAndRemovesTheBlockedDriver() {
        val account = Account("UA", "501110003").apply { name = "Petro" }
        // The blacklist maps the driver id "d2" to the reason "Rude". Both the driver's name and
        // this reason are expected on the list.
        server.orders.blacklist[account] = mutableMapOf("d2" to "Rude")
        val activity = SignedInApp.start(account)
        click(activity, R.id.miSettings)
        // The row lies below the fold of the tests' screen, so it is clicked through its semantics.
        clickRow(activity, activity.getString(R.string.ui_settings_blacklist_title))
        assertShows(SignedInApp.texts(activity), "Olena", "Rude")
        // A driver's row removes the driver; the emptied list then shows its placeholder.
        clickRow(activity, "Olena")
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_settings_blacklist_driver_deleted))
        // The account's entry stays in the map but is emptied.
        assertTrue(server.orders.blacklist.getValue(account).isEmpty())
    }

    @Test
    fun supportOffersTheCitysPhone() {
        val activity = SignedInApp.start()
        click(activity, R.id.miSupport)
        // The button's word comes from its layout attribute.
        val call = activity.findViewById<View>(R.id.callToSupportBtn)
        assertEquals(activity.getString(R.string.ui_support_call), call.findViewById<TextView>(R.id.buttonText).text.toString())
        // The call button's screen shows the support phone number.
        assertShows(click(activity, R.id.callToSupportBtn), "+380 44 111 0001")
    }

    @Test
    fun supportInLvivSendsToTheHelpDesk() {
        val account = Account("UA", "501110004").apply { name = "Marta" }
        // The start position puts the user in Lviv, where support opens the help desk chat with
        // its editTextChat field.
        val activity = SignedInApp.start(account, LatLon(49.8397, 24.0297))
        assertShows(click(activity, R.id.miSupport), activity.getString(R.string.ui_menu_support))
        // The text is set directly on the EditText rather than typed.
        activity.findViewById<EditText>(R.id.editTextChat).setText("Where is my driver?")
        assertShows(click(activity, R.id.chatSendMessageButton), "Where is my driver?")
        // `single` fails unless the server got exactly one message from this account.
        assertEquals("Where is my driver?", server.helpDesk.messages.getValue(account).single().text)
        // Back closes the chat.
        click(activity, R.id.chatBtnBack)
        assertNull(activity.findViewById<View>(R.id.editTextChat))
    }

    @Test
    fun helpDeskChatOpenedTwiceKeepsNoNetworkCallback() {
        val activity = SignedInApp.start(Account("UA", "501110005").apply { name = "Ivan" }, LatLon(49.8397, 24.0297))
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Counting before the loop means callbacks registered by other parts of the app do not
        // affect the check.
        val before = connectivity.networkCallbacks.size
        // Opening and closing the chat twice means a callback left behind by each opening would
        // raise the count by 2.
        repeat(2) {
            click(activity, R.id.miSupport)
            click(activity, R.id.chatBtnBack)
        }
        // The closed chats follow the network no longer.
        assertEquals(before, connectivity.networkCallbacks.size)
    }
}
