package ua.com.soltetec.components.menu.addresses

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.clickRow
import ua.com.soltetec.SignedInApp.pickPlace
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInApp.texts
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account

/** My addresses: home, work and a third address picked from the place search's rows, one edited and one deleted; the server keeps each change. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAddressesTest : SignedInTest() {

    @Test
    fun addEditAndDeleteAddresses() {
        val account = Account("UA", "501110031").apply { name = "Oksana" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.miMyAddresses)
        add(activity, activity.getString(R.string.ui_myAddresses_addHome), "50.4420, 30.5120", "50.44200, 30.51200")
        add(activity, activity.getString(R.string.ui_myAddresses_addWork), "50.4130, 30.5250", "50.41300, 30.52500")
        add(activity, activity.getString(R.string.ui_myAddresses_addAddress), "50.4300, 30.5200", "50.43000, 30.52000")
        val favorites = server.places.favorites.getValue(account)
        assertEquals(listOf(1, 2, null), favorites.map { it.attribute })
        val work = activity.getString(R.string.ui_myAddresses_work)
        // Saved without a comment, home's second line is its street alone.
        assertShows(texts(activity), activity.getString(R.string.ui_myAddresses_home), "50.44200, 30.51200", work, "50.43000, 30.52000")

        // The third address's row opens its editor, where it gets a name.
        clickRow(activity, "50.43000, 30.52000")
        SignedInApp.nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Gym"))
        SignedInApp.settle(500)
        clickRow(activity, activity.getString(R.string.buttons_save))
        assertEquals("Gym", favorites.single { it.attribute == null }.name)
        assertShows(texts(activity), "Gym")

        // Work's editor deletes it once confirmed.
        clickRow(activity, work)
        shown(activity.window.decorView, R.id.btnOption)!!.performClick()
        SignedInApp.settle(1000)
        clickRow(activity, activity.getString(R.string.buttons_confirm))
        assertEquals(listOf(1, null), favorites.map { it.attribute })
        assertTrue(work !in texts(activity))
    }

    /** Adds an address from the row or button of the text: searched, picked from the search's rows and saved. */
    private fun add(activity: MainActivity, action: String, query: String, name: String) {
        clickRow(activity, action)
        activity.findViewById<EditText>(R.id.textInputSearch).setText(query)
        SignedInApp.settle(2000)
        pickPlace(activity, name)
        clickRow(activity, activity.getString(R.string.buttons_save))
    }

    /** The shown view of the id: the screens below the top one keep theirs. */
    private fun shown(view: View, id: Int): View? = when {
        view.id == id && view.isShown -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
