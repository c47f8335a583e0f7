/*
 * Draws the share button's label as a start-aligned, vertically centered row of a 16 dp share icon
 * and a one-line localized share caption. Both are tinted the same dark color, and the whole row
 * is sized and placed by the caller's modifier.
 */
package stories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.components.AppText
import app.ui.components.regularTextStyle14
import ua.com.soltetec.client.R

/**
 * Callers write ShareButtonContent(scope, modifier), which Kotlin resolves to the invoke operator.
 */
internal object ShareButtonContent {
    @Composable
    operator fun invoke(scope: BoxScope, modifier: Modifier) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 6 dp end padding comes after size(16.dp), so it sits inside the 16 dp box. That
            // leaves the glyph 10 dp wide and makes the gap before the text. contentDescription is
            // null because the caption beside it already names the action.
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 6.dp),
                colorFilter = ColorFilter.tint(Color(0xFF0A131A)),
            )
            // A long translation is cut to one line with an ellipsis instead of making the row
            // taller.
            AppText(
                text = stringResource(id = R.string.ui_discount_share),
                style = regularTextStyle14,
                color = Color(0xFF0A131A),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
