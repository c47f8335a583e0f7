package app.rating.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.net.http2.VerticalSpacer
import app.ui.components.AppText
import app.ui.components.semiboldTextStyle16

/**
 * Net Promoter Score block: a heading above the score selector.
 *
 * @property title heading text.
 * @property onSubmit handed to the score selector.
 */
class NpsBlockContent(
    val title: String,
    val onSubmit: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Fills the width with 16dp padding on every side; children stack from the top-start
        // corner.
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppText(
                title, Modifier.fillMaxWidth(),
                style = semiboldTextStyle16,
            )
            // 8-unit gap between the heading and the score selector.
            VerticalSpacer(8, Modifier)
            // No modifier and no selected rating are given here; only onSubmit comes from this
            // block.
            NetPromoterScoreView2.companion.EmojiRatingBlock(Modifier, null, onSubmit)
        }
    }
}
