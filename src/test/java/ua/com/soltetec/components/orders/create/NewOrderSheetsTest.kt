/*
 * Each test starts the signed-in app fresh, taps one row of the new-order screen and checks that a
 * string from the opened sheet appears among the view texts. Most rows go through click, whose
 * result assertShows takes as it takes texts. The comment row differs: its tappable container is
 * looked up inside commentView and clicked directly, then the test settles and collects the texts
 * itself.
 */
package ua.com.soltetec.components.orders.create

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R

/** The sheets that the new-order screen opens from its rows: tariff, time, options, comment, payment and place search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewOrderSheetsTest : SignedInTest() {

    @Test
    fun tariffRowOpensTheTariffs() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.tariffContainer), activity.getString(R.string.ui_order_tariffs_title))
    }

    @Test
    fun timeRowOpensTheTimes() {
        val activity = SignedInApp.start()
        // The time sheet is recognised by a choice label rather than a title.
        assertShows(click(activity, R.id.timeView), activity.getString(R.string.ui_order_details_shareOrder_now))
    }

    @Test
    fun optionsRowOpensTheOptions() {
        val activity = SignedInApp.start()
        // The options sheet is likewise recognised by one of its option labels.
        assertShows(click(activity, R.id.optionsView), activity.getString(R.string.ui_order_options_iAmGoing))
    }

    @Test
    fun commentRowOpensTheComment() {
        val activity = SignedInApp.start()
        activity.findViewById<View>(R.id.commentView).findViewById<View>(R.id.commentContainer).performClick()
        // This gives the sheet time to open before the texts are read.
        SignedInApp.settle(2500)
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_order_comment_recentComments))
    }

    @Test
    fun paymentRowOpensThePayment() {
        val activity = SignedInApp.start()
        assertShows(click(activity, R.id.payment_types), activity.getString(R.string.ui_payment_title))
    }

    @Test
    fun placeRowOpensThePlaceSearch() {
        val activity = SignedInApp.start()
        // The place row's sheet is recognised by the search's result label.
        assertShows(click(activity, R.id.firstPlace), activity.getString(R.string.ui_order_placeSearch_result))
    }
}
