/*
 * Describes one story page: its colors, image, title and description text, text alignment, sharing
 * flag and analytics index.
 */
package stories

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

import app.session2.ImmutableStringArgs

@Immutable
data class StoryItem(
	val background: Color,
	val image: Int,
	val title: ImmutableStringArgs,
	val description: ImmutableStringArgs,
	val textAlignment: StoryAlignment,
	val textColor: Color,
	val canShare: Boolean,
	val analyticIndex: Int,
) {
	/**
	 * True when either the title or the description has content.
	 */
	fun hasText() = title.hasContent() || description.hasContent()
}
