package ua.com.soltetec.components.menu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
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
    fun tripsListTheFinishedTrips() {
        val account = Account("UA", "501110001").apply { name = "Taras" }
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
        assertTrue(shown.toString(), shown.any { it.trim() == "Olena" })
    }

    @Test
    fun discountShowsTheInviteCode() {
        val account = Account("UA", "501110002").apply { name = "Ivan" }
        val activity = SignedInApp.start(account)
        assertShows(click(activity, R.id.miDiscounts), account.uid.uppercase())
    }

    @Test
    fun loyaltyProgramShowsTheAccount() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.miLoyaltyProgram), activity.getString(R.string.ui_loyaltyProgram_onAccount), activity.getString(R.string.ui_loyaltyProgram_history))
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
    fun supportOffersTheCitysPhone() {
        val activity = SignedInApp.start()
        click(activity, R.id.miSupport)
        assertShows(click(activity, R.id.callToSupportBtn), "+380 44 111 0001")
    }
}
