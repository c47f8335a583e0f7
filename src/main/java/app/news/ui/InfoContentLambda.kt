/*
 * Shows one informational news block as a row with a status icon, then a title and body text
 * stacked in a column. The content type picks both the icon and its tint through two separate
 * exhaustive `when` expressions, so a new type must be added to both. Empty strings are skipped
 * rather than drawn as blank text.
 */
package app.news.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle14
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News
import ua.com.soltetec.models.news.News.Content.Info.Type as InfoType

internal class InfoContentLambda(
    private val info: News.Content.Info
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each branch pairs with the colorFilter branch of the same type below. For example,
            // Error gives ic_error_filled tinted with errorIconColor.
            Image(
                painter = when (info.type) {
                    InfoType.Info -> painterResource(R.drawable.ic_info)
                    InfoType.Success -> painterResource(R.drawable.ic_ok_filled)
                    InfoType.Warning -> painterResource(R.drawable.ic_exclamation_colored)
                    InfoType.Error -> painterResource(R.drawable.ic_error_filled)
                },
                null,
                Modifier.size(24.dp),
                colorFilter = when (info.type) {
                    InfoType.Info -> ColorFilter.tint(AppColor.infoIconColor)
                    InfoType.Success -> ColorFilter.tint(AppColor.successIconColor)
                    // A null filter leaves the drawable's own colors untouched, which is why only
                    // the colored exclamation icon goes untinted.
                    InfoType.Warning -> null
                    InfoType.Error -> ColorFilter.tint(AppColor.errorIconColor)
                }
            )
            // This fixed 12 dp gap separates the 24 dp icon from the text column.
            Spacer(Modifier.width(12.dp))

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (info.title.isNotEmpty()) AppText(info.title, style = semiboldTextStyle14)

                // The 2 dp gap appears only when both strings are shown. A block with only text
                // gets no leading space, and one where both are empty leaves just the icon.
                if (info.title.isNotEmpty() && info.text.isNotEmpty())
                    VerticalSpacer(2, Modifier)

                // The body is dimmed to 70% opacity so it reads as secondary to the semibold
                // title.
                if (info.text.isNotEmpty()) AppText(
                    info.text,
                    Modifier.alpha(0.7f),
                    style = regularTextStyle12
                )
            }
        }
    }
}
