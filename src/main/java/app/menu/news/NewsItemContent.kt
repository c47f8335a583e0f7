/*
 * Renders one news entry as a vertical card. It shows an optional 16:9 cover with a tinted
 * placeholder icon when loading fails, then the title, a summary cut to 160 characters, a "read
 * full news" label with an arrow, and a right-aligned footer with the formatted date and, for read
 * items, an eye icon. The cover's failure flag lives in remembered state keyed by the URL. The
 * date uses the pattern from DateFormatter.CHAT_FORMAT with a locale built from localeTag.
 */
package app.menu.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer
import app.session2.DateFormatter
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.captionTextStyle
import app.ui.components.montserratBoldTextStyle18
import app.ui.components.regularTextStyle14
import coil3.compose.AsyncImage
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun NewsItemContent(news: News, localeTag: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copying the property into a local val lets the null check smart-cast it; when it is
        // null, the whole cover box is skipped and the card starts with the spacer below.
        val coverUrl = news.coverUrl
        if (coverUrl != null) {
            // The aspect ratio derives the height from the available width, so the cover area
            // keeps its size whether the image has loaded, failed or is still pending.
            Box(
                modifier = Modifier.aspectRatio(ratio = 16f / 9f),
                contentAlignment = Alignment.TopStart,
            ) {

                // Keyed on coverUrl, so a new URL starts with the flag false instead of keeping an
                // earlier failure; remember keeps it across recompositions.
                val showAlternativeCover = remember(coverUrl) { mutableStateOf(value = false) }

                // onSuccess resets the flag, so a later successful load hides the placeholder
                // again.
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    // Shows the fallback icon when the cover fails to load
                    onError = { showAlternativeCover.value = true },
                    onSuccess = { showAlternativeCover.value = false },
                )

                // The icon is drawn in the same box as the image, centred over it, and only while
                // the flag is true.
                if (showAlternativeCover.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_picture),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = 48.dp)
                            .align(alignment = Alignment.Center),
                        colorFilter = ColorFilter.tint(color = AppColor.placeholderIconColor),
                    )
                }
            }
        }

        val pad16 = 16.dp
        val pad12 = 12.dp

        Spacer(modifier = Modifier.height(height = pad16))

        AppText(
            text = news.title,
            modifier = Modifier.padding(horizontal = pad16),
            style = montserratBoldTextStyle18,
        )

        Spacer(modifier = Modifier.height(height = pad12))

        // Only summaries longer than 160 characters are cut; a 200-character summary becomes its
        // first 160 plus "...", which is 163 characters, while one of exactly 160 is shown
        // unchanged.
        val shortContent = if (news.summary.length > 160) news.summary.take(n = 160) + "..." else news.summary


        AppText(
            text = shortContent,
            modifier = Modifier.padding(horizontal = pad16),
            style = regularTextStyle14,
        )

        Spacer(modifier = Modifier.height(height = pad12))

        Row(
            modifier = Modifier.padding(horizontal = pad16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            AppText(
                text = stringResource(id = R.string.ui_menu_news_readFullNews),
                color = AppColor.primaryColorOfTheme,
                style = regularTextStyle14,
            )

            Spacer(modifier = Modifier.width(width = 2.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_small),
                contentDescription = null,
                modifier = Modifier.size(size = pad16),
                colorFilter = ColorFilter.tint(color = AppColor.primaryColorOfTheme),
            )
        }

        VerticalSpacer(4, Modifier)

        // fillMaxWidth together with Arrangement.End pushes the date and the optional eye icon to
        // the right edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = pad16),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The Locale constructor takes localeTag as the language field as it is and does not
            // parse it as a full language tag.
            AppText(
                text = SimpleDateFormat(DateFormatter.CHAT_FORMAT.format, Locale(localeTag)).format(news.date),
                color = AppColor.paletteG,
                style = captionTextStyle,
            )

            // The spacer sits inside the branch, so unread items get no gap after the date.
            if (news.read) {
                Spacer(modifier = Modifier.width(width = 6.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_eye),
                    contentDescription = null,
                    modifier = Modifier.size(size = pad16),
                    colorFilter = ColorFilter.tint(color = AppColor.paletteG),
                )
            }
        }

        Spacer(modifier = Modifier.height(height = pad12))
    }
}
