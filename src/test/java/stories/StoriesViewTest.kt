/*
 * Renders StoriesView with one shareable story in a live activity, clicks its share button through
 * Compose semantics, and checks the chooser intent that follows. Native graphics mode lets the
 * card really draw into a bitmap. The search runs over the unmerged semantics tree, where the
 * label text and the click action can sit on different nodes. So the button is taken as the
 * clickable node whose bounds contain the centre of the node showing the share label.
 */
package stories

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.mvi.Channel2
import app.session2.ImmutableStringArgs
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ua.com.soltetec.client.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesViewTest {

    @Test
    fun shareButtonSharesThePictureOfTheStory() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme is set before the view is created, so the view resolves its resources
        // against it.
        activity.setTheme(R.style.AppThemeLight)
        val view = StoriesView(activity)
        // Gives the view an action channel that starts at Back and has no serializer.
        view.chanViewAction = Channel2<Any>(Back.instance, "stories_view_action", null)
        activity.setContentView(view)
        val story = StoryItem(Color.Blue, R.drawable.bg_story_1, ImmutableStringArgs("Title"), ImmutableStringArgs("Text"),
            StoryAlignment.Bottom, Color.White, canShare = true, analyticIndex = 2)
        view.onRender(StoriesViewModel(stories = persistentListOf(story), onlyDarkTheme = false))
        // Idling lets composition and layout finish before the semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        val share = activity.getString(R.string.ui_discount_share)
        val nodes = all(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        val label = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == share } == true }
        // The clickable node is matched by containing the label's centre, not by carrying the text
        // itself.
        val button = nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && label.boundsInRoot.center in it.boundsInRoot }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Sharing starts a chooser that wraps the actual send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        // The picture is the card drawn to a PNG in the cache, handed on through the file provider.
        assertEquals("ua.com.soltetec.client.genericFileProvider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // The PNG must exist in the cache directory and be non-empty.
        assertTrue(File(activity.cacheDir, "story.png").length() > 0)
    }

    /**
     * Searches the view tree depth-first for the first view that is a Compose root, or returns
     * null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens a semantics subtree, each parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
