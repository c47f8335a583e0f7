package ua.com.soltetec.components.menu.addresses

import android.widget.EditText
import org.junit.Assert.assertEquals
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
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.server.Account

/** My addresses: home, work and a third address picked from the place search's rows, which the server keeps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAddressesTest : SignedInTest() {

    @Test
    fun addHomeWorkAndAnAddress() {
        val account = Account("UA", "501110031").apply { name = "Oksana" }
        val activity = SignedInApp.start(account)
        click(activity, R.id.miMyAddresses)
        add(activity, activity.getString(R.string.ui_myAddresses_addHome), "50.4420, 30.5120", "50.44200, 30.51200")
        add(activity, activity.getString(R.string.ui_myAddresses_addWork), "50.4130, 30.5250", "50.41300, 30.52500")
        add(activity, activity.getString(R.string.ui_myAddresses_addAddress), "50.4300, 30.5200", "50.43000, 30.52000")
        assertEquals(listOf(1, 2, null), server.places.favorites.getValue(account).map { it.attribute })
        assertShows(SignedInApp.texts(activity), activity.getString(R.string.ui_myAddresses_home), activity.getString(R.string.ui_myAddresses_work))
    }

    /** Adds an address from the row or button of the text: searched, picked from the search's rows and saved. */
    private fun add(activity: MainActivity, action: String, query: String, name: String) {
        clickRow(activity, action)
        activity.findViewById<EditText>(R.id.textInputSearch).setText(query)
        SignedInApp.settle(2000)
        pickPlace(activity, name)
        clickRow(activity, activity.getString(R.string.buttons_save))
    }
}
