package ua.com.soltetec.components.menu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.clickRow
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Card

/** The options that the menu's screens offer: a card's rename and delete, the profile's add-info and trip preferences, loyalty's support. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuOptionsTest : SignedInTest() {

    @Test
    fun cardIsRenamedAndDeletedFromItsOptions() {
        val account = Account("UA", "501130001").apply { name = "Bohdan" }
        server.payments.cards[account] = mutableListOf(Card("card1", "VISA", "**** 4242"))
        // A device draws each frame, and Compose lays out changed content when it draws: the rename
        // field's text before the field takes focus (Compose 1.7's item animations can't draw on
        // Robolectric's software canvas, so the other test classes keep drawing off).
        ShadowView.setUseRealDrawTraversals(true)
        val activity = SignedInApp.start(account)
        click(activity, R.id.miPayment)
        clickRow(activity, "**** 4242")
        assertShows(clickShown(activity, R.id.btnOption), activity.getString(R.string.ui_payment_details_paymentTitleCardName), activity.getString(R.string.ui_payment_details_deleteCard))
        click(activity, R.id.alertRename)
        typeText(activity, "Work card")
        clickRow(activity, activity.getString(R.string.buttons_save))
        assertEquals("Work card", server.payments.methods(account).last()["description"])
        clickShown(activity, R.id.btnOption)
        click(activity, R.id.alertDeleteCard)
        click(activity, R.id.btnPositive)
        assertTrue(server.payments.cards.getValue(account).isEmpty())
    }

    @Test
    fun addInfoChoiceIsSavedOnTheServer() {
        val account = Account("UA", "501130002").apply { name = "Iryna" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.pnlUserInfo)
        clickRow(activity, activity.getString(R.string.ui_profile_addInfo))
        clickRow(activity, activity.getString(R.string.ui_profile_children))
        // The picked item only marks the choice; Done sends it.
        clickRow(activity, activity.getString(R.string.ui_profile_yes))
        clickRow(activity, activity.getString(R.string.buttons_done))
        assertEquals(true, account.profile["children"]?.asBoolean)
    }

    @Test
    fun bothTripPreferencesStayOn() {
        val account = Account("UA", "501130003").apply { name = "Yurii" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.pnlUserInfo)
        clickRow(activity, activity.getString(R.string.ui_profile_silentDriver))
        clickRow(activity, activity.getString(R.string.ui_profile_noMusic))
        assertEquals(true, account.profile["silentDriver"]?.asBoolean)
        assertEquals(true, account.profile["noMusic"]?.asBoolean)
    }

    @Test
    fun loyaltyAboutSupportOpensTheSupportChooser() {
        val activity = SignedInApp.start()
        click(activity, R.id.miLoyaltyProgram)
        // The program's stories show first; back closes them.
        activity.onBackPressed()
        SignedInApp.settle(2500)
        // The program's option button opens its About screen.
        clickShown(activity, R.id.btnOption)
        clickRow(activity, activity.getString(R.string.ui_menu_support))
        assertTrue(activity.findViewById<View>(R.id.callToSupportBtn)?.isShown == true)
    }

    /** Types the text into the screen's Compose text field, as the keyboard does. */
    private fun typeText(activity: MainActivity, text: String) {
        SignedInApp.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        SignedInApp.settle(500)
    }

    /** Clicks the shown view of the id: each screen's app bar has its own option button. */
    private fun clickShown(activity: MainActivity, id: Int): List<String> {
        shown(activity.window.decorView, id)!!.performClick()
        SignedInApp.settle(2500)
        return SignedInApp.texts(activity)
    }

    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
