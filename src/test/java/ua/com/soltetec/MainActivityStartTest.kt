/*
 * Starts the real MainActivity under Robolectric in native graphics mode and inspects the first
 * screen it shows. The first test walks the decor view and gathers visible text from both classic
 * views and Compose semantics. It then draws the window to a bitmap saved as PNG, and asserts that
 * the main component is bound and that "+380" is shown. The second test inflates the main layout
 * on a theme wrapper, which is not a lifecycle owner, adds it to the content frame and removes it
 * again.
 */
package ua.com.soltetec

import android.graphics.Bitmap
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.client.R
import java.io.File

/**
 * The start: Robolectric, as the host, creates ClientApplication from the manifest and creates,
 * starts and resumes MainActivity; the test prints what the first screen shows and saves a
 * picture of it to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {

    @Test
    fun startShowsTheFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs what start-up posted to the main looper, so the first screen is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val shown = mutableListOf<String>()
        collectTexts(root, shown)
        println("First screen shows: $shown")

        // coerceAtLeast(1) keeps createBitmap from throwing if the window has zero width or
        // height.
        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(picture))
        // The path is relative to the directory the tests run in.
        File("target/first-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(activity.mainComponent.isBound)
        // No user is signed in, so the login screen asks for a phone in the default country.
        assertTrue(shown.toString(), "+380" in shown)
    }

    @Test
    fun mainViewOnAContextThatIsNoLifecycleOwnerDetaches() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wrapper keeps the activity's theme, but the view's context is not the activity
        // itself.
        val view = LayoutInflater.from(ContextThemeWrapper(activity, activity.theme)).inflate(R.layout.component_main, null)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(view)
        content.removeView(view)
        // After removal the view has no parent, and reaching this line shows that attaching and
        // detaching threw nothing.
        assertTrue(view.parent == null)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        // Compose content is not made of child views, so Compose roots are read through their
        // semantics tree.
        if (view is ViewRootForTest) collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        // A node's text can hold several entries, and each one is added.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collectTexts(it, out) }
    }
}
