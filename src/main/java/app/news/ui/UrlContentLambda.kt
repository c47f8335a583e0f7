/*
 * Shows one link item from a news article as a row: a 32 dp icon chosen by the link type, the link
 * text, and a small tinted open-in-new marker. The `when` has no else branch, so every type needs
 * its own icon entry.
 */
package app.news.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.semiboldTextStyle14
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News
import ua.com.soltetec.models.news.News.Content.Url.Type.*

internal class UrlContentLambda(
    private val link: News.Content.Url
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // spacedBy puts a uniform 12 dp gap between each pair of the three children, so none of
        // them needs its own spacer.
        Row(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No colorFilter is set here, so the social and website icons keep their original
            // brand colors.
            Image(
                painter = when (link.type) {
                    Facebook -> painterResource(R.drawable.ic_social_facebook_colored)
                    Linkedin -> painterResource(R.drawable.ic_social_linkedin_colored)
                    Web -> painterResource(R.drawable.ic_website)
                    WhatsApp -> painterResource(R.drawable.ic_social_whatsapp_colored)
                    Viber -> painterResource(R.drawable.ic_social_viber_colored)
                    Instagram -> painterResource(R.drawable.ic_instagram_gradient)
                    Telegram -> painterResource(R.drawable.ic_telegram_social)
                    Twitter -> painterResource(R.drawable.ic_twitter)
                    YouTube -> painterResource(R.drawable.ic_youtube)
                    TikTok -> painterResource(R.drawable.ic_tiktok)
                }, null, Modifier.size(32.dp)
            )
            // A weight of 1f gives the text all width left after the two icons, which keeps the
            // trailing marker at the row's end. Long text is cut to two lines.
            AppText(
                link.text,
                Modifier.weight(1f),
                style = semiboldTextStyle14,
                maxLines = 2
            )
            // Only this marker is tinted, with linkIconColor, so it looks the same for every link
            // type.
            Image(
                painterResource(R.drawable.ic_open_in_new), null, Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppColor.linkIconColor)
            )
        }
    }
}
