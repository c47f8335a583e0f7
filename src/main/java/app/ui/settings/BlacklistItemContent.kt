/*
 * Lays out one blacklist row: a round driver avatar on the left, and beside it a column with the
 * driver's name and star rating on one line and the comment below. The avatar uses Coil's
 * AsyncImage. A remembered flag flips when the image loads, and the flag switches the avatar from
 * a tinted person icon on a coloured circle to the cropped photo. Missing text falls back to
 * string resources, so the row never shows an empty name or comment.
 */
package app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.thenIf
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle16
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ua.com.soltetec.client.R

class BlacklistItemContent(private val item: BlacklistItemState) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The flag stays false until onSuccess sets it. While it is false, the avatar gets the
            // paletteLowerH circle background, is drawn unscaled with ContentScale.None and is
            // tinted paletteLowerW. Once it is true, the background and tint are dropped and the
            // image is cropped to the circle. Placeholder, error and fallback all use ic_person,
            // so loading, a failed load and a null avatar all look the same.
            val imageLoaded = remember { mutableStateOf(false) }
            // Driver avatar
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.driver.avatar)
                    .crossfade(200)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(CircleShape).thenIf(!imageLoaded.value, Modifier.background(color = AppColor.paletteLowerH)),
                placeholder = painterResource(R.drawable.ic_person),
                error = painterResource(R.drawable.ic_person),
                fallback = painterResource(R.drawable.ic_person),
                onSuccess = remember { { _: Any? -> imageLoaded.value = true } },
                contentScale = if (imageLoaded.value) ContentScale.Crop else ContentScale.None,
                colorFilter = if (imageLoaded.value) null
                else ColorFilter.tint(AppColor.paletteLowerW)
            )

            Spacer(Modifier.width(16.dp))

            // Name, rating and comment column
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name takes weight 1f, so it fills the free width and pushes the star and
                // rating to the row's end.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name means the driver no longer exists, and the deleted-driver string
                    // is shown in its place.
                    AppText(
                        text = item.driver.name ?: stringResource(R.string.ui_settings_blacklist_driver_deleted),
                        modifier = Modifier.weight(1f)
                    )

                    Spacer(Modifier.width(16.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_star),
                        contentDescription = null
                    )

                    Spacer(Modifier.width(4.dp))

                    // The rating is printed with its own toString, with no formatting applied.
                    AppText(
                        text = item.driver.rating.toString(),
                        style = semiboldTextStyle16
                    )
                }

                // Both a null comment and an empty one show the no-comment string, while any
                // non-empty comment is shown as is.
                Spacer(Modifier.height(6.dp))

                // Comment or placeholder
                AppText(
                    text = item.driver.comment?.takeIf { it.isNotEmpty() }
                        ?: stringResource(R.string.ui_settings_blacklist_noComment),
                    style = regularTextStyle12,
                    color = AppColor.paletteL
                )
            }
        }
    }
}
