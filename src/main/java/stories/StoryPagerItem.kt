/*
 * Builds the pager page for one story: a full-size card with 24 dp rounded corners in the story's
 * background color. It holds StoriesView.CardContent, padded 64 dp at the top and 32 dp at the
 * bottom.
 */
package stories

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

private class StoryPagerItem(
    private val stories: ReadOnlyList<StoryItem>,
    private val content: (pageIndex: Int, value: Any?) -> Unit
) {
    /**
     * index must lie within stories. Values emitted by the card content are passed on to content
     * together with this page index.
     */
    @Composable
    operator fun PagerScope.invoke(index: Int) = stories[index].let { story ->
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = story.background
        ) {
            StoriesView.CardContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 64.dp, bottom = 32.dp),
                story = story,
                content = {
                    content(index, it)
                })
        }
    }
}
