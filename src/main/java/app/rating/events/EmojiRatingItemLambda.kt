/*
 * Draws one image from a drawable resource id inside a box at a fixed 48 dp size. The caller's
 * modifier is applied first, and the size is chained after it.
 */
package app.rating.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class EmojiRatingItemLambda(resourceId: Int) {
	val resourceId: Int
	init {
		this.resourceId = resourceId
	}

	@Composable
	operator fun invoke(box: BoxScope, contentModifier: Modifier): Unit {
		val modifier: Modifier =
			contentModifier.then(
				Modifier
					.Companion
					.size(48.dp)
			)
		// A null content description gives the image no accessibility label.
		Image(painterResource(resourceId), null as String?, modifier)
	}
}
