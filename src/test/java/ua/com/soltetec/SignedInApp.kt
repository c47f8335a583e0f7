package ua.com.soltetec

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import androidx.recyclerview.widget.RecyclerView
import app.constants.DefaultCountry
import app.map2.LatLon
import app.mvi.StateTree
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.server.Account
import ua.com.soltetec.server.ApiServer
import java.time.Duration
import java.util.UUID

/**
 * The app on the API server of this machine with a signed-in user in Kyiv or at the given place: the session goes into
 * the user channel as the login screen puts it there, the city as the city locator finds it for the location.
 */
object SignedInApp {
    lateinit var server: ApiServer

    /** Starts the server, which moves each order on to its next status every [stepMillis]. */
    fun startServer(stepMillis: Long = 1000) {
        // The app's URLs carry no port; another run on this machine may hold 443 for a while.
        repeat(120) { runCatching { server = ApiServer.start(443, stepMillis) }.onSuccess { return }; Thread.sleep(1000) }
        server = ApiServer.start(443, stepMillis)
    }

    /** Fails unless each of the texts is among those shown. */
    fun assertShows(shown: List<String>, vararg texts: String) = texts.forEach { assertTrue("$it in $shown", it in shown) }

    fun start(account: Account = Account("UA", "501112233").apply { name = "Olena" }, at: LatLon = LatLon(50.4501, 30.5234)): MainActivity {
        ClientApplication.instance.getSharedPreferences(ClientApplication.instance.packageName, Context.MODE_PRIVATE).edit().putString("api_domain", "localhost").commit()
        animationsOff()
        val session = UUID.randomUUID().toString()
        server.accounts.all += account
        server.accounts.sessions[session] = account
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(1000)
        activity.chanUser.update {
            User(name = account.name, phone = Phone.fromString("+380" + account.phone, DefaultCountry.ukraine), uid = account.uid, sessionId = session,
                email = account.email, bonuses = account.bonuses.toFloat())
        }
        settle(1000)
        locate(at)
        return activity
    }

    /**
     * Spinners and tooltip pulses repeat forever, and each of Robolectric's frames moves its clock on, so the looper never
     * idles: animations off, as a device's developer setting does (Compose reads it for its duration scale).
     */
    fun animationsOff() = Settings.Global.putFloat(ClientApplication.instance.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

    /** Puts the device at the place: with location granted, the city locator takes the city from the server's list. */
    fun locate(at: LatLon = LatLon(50.4501, 30.5234)) {
        StateTree.findByKey(ClientApplication.instance.getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_location")
            .update { CurrentLocation(at, CurrentLocation.State.FINE, true) }
        settle(2000)
    }

    /** Types the number into the login screen's phone field. */
    fun typePhone(activity: MainActivity, number: String) {
        val root = activity.findViewById<ViewGroup>(R.id.phoneInputCompose).getChildAt(0) as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(root.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
        settle(500)
    }

    /** Runs the main looper while the app's requests come back. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the wall clock, so delayed posts and animations run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Clicks the view of the id and waits for the screen that it opens. */
    fun click(activity: MainActivity, id: Int): List<String> {
        activity.findViewById<View>(id).performClick()
        settle(2500)
        return texts(activity)
    }

    /** Clicks the Compose row that holds the text (the clickable under its middle), then reads the screen. */
    fun clickRow(activity: MainActivity, text: String) {
        val shows = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val nodes = roots(activity.window.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { it.any(shows) }
        val label = nodes.first(shows)
        val clickables = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Bounds as laid out, not clipped: a row below the fold is clicked as its click action would be.
        val bounds = { node: SemanticsNode -> Rect(node.positionInRoot, node.size.toSize()) }
        val row = clickables.lastOrNull { bounds(it).contains(bounds(label).center) }
            ?: throw AssertionError("$text at ${bounds(label)} in none of ${clickables.map(bounds)}")
        row.config[SemanticsActions.OnClick].action!!.invoke()
        settle(2500)
        texts(activity)
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the place search's row whose place name is the text. */
    fun pickPlace(activity: MainActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        texts(activity)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtPlaceName)?.text == name }.performClick()
        settle(2500)
    }

    /** The texts on the screen, after a drawn frame: Compose lays out content that came in later (trip rows) when it draws. */
    fun texts(activity: MainActivity): List<String> = mutableListOf<String>().also {
        activity.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        settle(500)
        collect(activity.window.decorView, it)
    }

    /** The semantics nodes of every Compose view on the screen. */
    fun nodes(activity: MainActivity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}

/** A test class of the signed-in app: the API server runs while its tests do. */
abstract class SignedInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SignedInApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = SignedInApp.server.stop()
    }
}
