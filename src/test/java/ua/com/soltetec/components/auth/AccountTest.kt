package ua.com.soltetec.components.auth

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppColor
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.MainActivity
import ua.com.soltetec.SignedInApp
import ua.com.soltetec.SignedInApp.assertShows
import ua.com.soltetec.SignedInApp.click
import ua.com.soltetec.SignedInApp.server
import ua.com.soltetec.SignedInApp.settle
import ua.com.soltetec.SignedInApp.texts
import ua.com.soltetec.SignedInTest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.User
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.Places
import kotlin.math.abs

/**
 * The account on screen: signing in after a country pick, by call and by Telegram, unlinking
 * social accounts and switching the theme and the language.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest : SignedInTest() {

    @Test
    fun countryPickedInTheListSignsInTheExistingAccount() {
        val account = Account("UA", "501230001").apply { name = "Oksana" }
        server.accounts.all += account
        val activity = askCode(account) {
            // The dial code opens the country list.
            clickText(it, "+380")
            clickText(it, "Ukraine (+380)")
        }
        typeCode(activity, account)
        assertEquals("Oksana", (activity.chanUser.value as User).name)
    }

    @Test
    fun callConfirmsTheSignIn() {
        val account = Account("UA", "501230002").apply { name = "Bohdan" }
        server.accounts.all += account
        server.accounts.resendMillis = 3000
        val activity = askCode(account)
        settle(3000)
        // After the wait the link to the other methods shows.
        assertShows(texts(activity), activity.getString(R.string.ui_auth_otherMethods_title))
        val methods = click(activity, R.id.confirmByAnotherWay)
        assertShows(methods, activity.getString(R.string.ui_auth_otherMethods_call))
        // The server calls; the app polls until the answered call signs the user in.
        clickText(activity, activity.getString(R.string.ui_auth_otherMethods_call))
        settle(2000)
        assertEquals("Bohdan", (activity.chanUser.value as User).name)
    }

    @Test
    fun telegramIsOfferedAndOpensTheBot() {
        val account = Account("UA", "501230003").apply { name = "Iryna" }
        server.accounts.all += account
        server.accounts.resendMillis = 3000
        val activity = askCode(account)
        settle(3000)
        click(activity, R.id.confirmByAnotherWay)
        clickText(activity, activity.getString(R.string.ui_auth_otherMethods_telegram))
        // The chooser is closed; the app opens the bot (the host's Telegram takes over) and waits for its code.
        assertFalse(activity.getString(R.string.ui_auth_otherMethods_call) in texts(activity))
        assertEquals(Uri.parse("tg://resolve?domain=" + Places.TELEGRAM_BOT), shadowOf(activity).nextStartedActivity.data)
        typeCode(activity, account)
        assertEquals("Iryna", (activity.chanUser.value as User).name)
    }

    @Test
    fun unlinkingSocialAccountsClearsThem() {
        val account = Account("UA", "501230004").apply {
            name = "Yurii"
            facebookId = "fb-1"
            facebookName = "Yurii FB"
            googleId = "g-1"
            googleName = "Yurii G"
        }
        server.accounts.all += account
        // Robolectric does not run the manifest's content providers; on a device this one starts the Facebook SDK.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "ua.com.soltetec.client.FacebookInitProvider")
        val activity = askCode(account)
        typeCode(activity, account)
        // The server sends profile changes over the order socket that the app reopens with the new session.
        repeat(100) { if (server.sockets.none { it.account === account }) settle(100) }
        assertShows(click(activity, R.id.pnlUserInfo), "Yurii FB", "Yurii G")
        // The profile sheet is expanded, as a swipe up would, to lay out the account rows.
        nodesWith(activity, "Yurii FB").first { SemanticsActions.Expand in it.config }.config[SemanticsActions.Expand].action!!.invoke()
        settle(1500)
        texts(activity)
        unlink(activity, "Yurii FB")
        assertEquals("", account.facebookId)
        unlink(activity, "Yurii G")
        assertEquals("", account.googleId)
    }

    @Test
    fun themeChoiceRecreatesTheApp() {
        val activity = SignedInApp.start()
        click(activity, R.id.miSettings)
        clickText(activity, activity.getString(R.string.ui_settings_theme_title))
        clickText(activity, activity.getString(R.string.ui_settings_theme_dark))
        val dark = current()
        assertNotSame(activity, dark)
        assertTrue(AppColor.systemDark)
        // The recreated app opens the theme screen again.
        clickText(dark, activity.getString(R.string.ui_settings_theme_light))
        assertNotSame(dark, current())
        assertFalse(AppColor.systemDark)
    }

    @Test
    fun languageChoiceRecreatesTheAppInIt() {
        val activity = SignedInApp.start()
        click(activity, R.id.miSettings)
        clickText(activity, activity.getString(R.string.ui_settings_language_title))
        clickText(activity, activity.getString(R.string.ui_settings_language_uk))
        val ukrainian = current()
        assertNotSame(activity, ukrainian)
        assertEquals(Language.UKRAINIAN, ukrainian.chanSettings.value.language)
        // The strings come in one language, so the recreated app's locale stands for its texts.
        assertEquals("uk", ukrainian.resources.configuration.locales[0].language)
        // The recreated app opens the language screen again; back leaves it.
        assertShows(texts(ukrainian), activity.getString(R.string.ui_settings_language_cs))
        click(ukrainian, R.id.btnBack)
        assertFalse(activity.getString(R.string.ui_settings_language_cs) in texts(ukrainian))
    }

    /** The activity that runs now: the one that registered itself on the root node. */
    private fun current() = ClientApplication.instance.getRootBuilder().rootNode.getService(Context::class) as MainActivity

    /** Starts the app signed out, types the account's phone (after [before]) and asks for a code. */
    private fun askCode(account: Account, before: (MainActivity) -> Unit = {}): MainActivity {
        val app = ClientApplication.instance
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("api_domain", "localhost").commit()
        SignedInApp.animationsOff()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignedInApp.locate()
        before(activity)
        SignedInApp.typePhone(activity, account.phone)
        click(activity, R.id.btnLoginPhone)
        return activity
    }

    /** Types the code that the server sent to the account's phone. */
    private fun typeCode(activity: MainActivity, account: Account) {
        activity.findViewById<EditText>(R.id.codeEditText).setText(server.accounts.codes.getValue(account.country + account.phone).toString())
        settle(2500)
    }

    /** Presses the unlink button on the row of the name, confirms, and sees the row gone. */
    private fun unlink(activity: MainActivity, name: String) {
        val nodes = nodesWith(activity, name)
        val label = nodes.first { it.text() == name }.boundsInRoot
        // The button sits at the row's end, right of the name.
        nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= label.right }
            .minBy { abs(it.boundsInRoot.center.y - label.center.y) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(1500)
        clickText(activity, activity.getString(R.string.buttons_confirm))

        assertFalse(name in texts(activity))
    }

    /** Clicks the shown view or Compose node with the text, or the nearest clickable one around it. */
    private fun clickText(activity: MainActivity, text: String) {
        val view = views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        if (view != null) {
            generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        } else {
            val nodes = nodesWith(activity, text)
            val label = nodes.first { it.text() == text }
            // The smallest clickable node over the text: a row or button, not the sheet or card around it.
            nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(label.boundsInRoot.center) }
                .minBy { it.size.width * it.size.height }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Frames are drawn while the app answers, as Compose runs its animations and later layouts on them.
        repeat(5) { texts(activity) }
    }

    /** The semantics nodes of the shown Compose root that shows the text. */
    private fun nodesWith(activity: MainActivity, text: String): List<SemanticsNode> =
        roots(activity.window.decorView).filter { (it as View).isShown }.map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { nodes -> nodes.any { it.text() == text } }
            ?: throw AssertionError("$text in " + roots(activity.window.decorView).map { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).map { "${it.text()} ${it.config.map { e -> e.key.name }} ${it.boundsInRoot}" } })

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun roots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
