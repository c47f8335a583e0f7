/*
 * Draws one story's card body through StoriesView.storiesUi.CardContent, with the story
 * background, 32 dp vertical padding and sharing hidden. The image keeps the container width and
 * takes the container height minus a margin that depends on the flavor, converted to pixels with
 * density. The text size comes straight from contentSize.
 */
package stories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.constants.AppFlavor

internal class StoryCardContent(
    private val story: StoryItem,
    private val columnScope: ColumnScope,
    private val density: Density,
    private val containerSize: MutableState<IntSize>,
    private val contentSize: MutableState<IntSize>
) {
    @Composable
    operator fun invoke() = StoriesView.storiesUi.CardContent(
        modifier = Modifier
            .fillMaxSize()
            .background(story.background)
            .padding(vertical = 32.dp),
        story = story,
        hideShare = true,
        imageSize = with(density) {
            // ON_TAXI subtracts 200 dp: at density 2 a 1600 px container gives a 1200 px image
            // height.
            if (AppFlavor.current == AppFlavor.ON_TAXI) {
                IntSize(
                    containerSize.value.width,
                    containerSize.value.height - 200.dp.toPx()
                        .toInt()
                )
            } else {
                // Other flavors subtract both 32 dp paddings, which is 128 px at density 2.
                IntSize(
                    containerSize.value.width,
                    containerSize.value.height - (32.dp.toPx() * 2)
                        .toInt()
                )
            }
        },
        textSize = contentSize.value
    )
}
