package ua.com.soltetec.components.auth

import android.content.Context
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInApp.settle
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.User

/**
 * Sign-in by phone on screen: the login screen takes the number and asks the local server for a
 * code, the confirm screen takes the code the server sent, and the app ends signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : SignedInTest() {

    @Test
    fun phoneAndSmsCodeSignTheUserIn() {
        val app = ClientApplication.instance
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("api_domain", "localhost").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(1500)
        SignedInApp.typePhone(activity, "501234567")
        SignedInApp.click(activity, R.id.btnLoginPhone)
        // The server sends the code by SMS; the user reads it there.
        val code = server.accounts.codes.getValue("UA501234567")
        activity.findViewById<EditText>(R.id.codeEditText).setText(code.toString())
        // The app reopens its order socket with the new session (after 3 s) while the user types a name.
        repeat(100) { if (server.sockets.none { it.account?.phone == "501234567" }) settle(100) }
        // The new account is asked for a name, which the server sends back as the changed profile.
        activity.findViewById<EditText>(R.id.etxtName).setText("Olena")
        val shown = SignedInApp.click(activity, R.id.btnAddName)

        val user = activity.chanUser.value as User
        assertEquals("501234567", server.accounts.sessions.getValue(user.sessionId).phone)
        assertEquals("Olena", user.name)
        // The login screen is gone and the new-order screen shows; the user is stored for the next start.
        assertNull(activity.findViewById(R.id.btnLoginPhone))
        assertShows(shown, activity.getString(R.string.ui_order_details_createOrder))
        val stored = app.getRootBuilder().serializer.load("STATIC_PREFIX_ROOT_BUILDER_chan_user", User::class) as User
        assertEquals(user.sessionId, stored.sessionId)
    }
}
