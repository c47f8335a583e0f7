/*
 * Draws the placeholder shown when there is no news, as a vertically stacked group centered in the
 * full available space. The stack holds a tinted icon, a large gap, a centered semibold header, a
 * small gap and a centered secondary description.
 */
package app.helpdesk.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import ua.com.soltetec.client.R

class EmptyNewsComposer {
    /**
     * Composable, so it can only be called from another composable context.
     */
    @Composable
    fun EmptyNews() {
        Box(
            Modifier
                .fillMaxSize()
        ) {
            // The column is centered in the box, and the 32 dp side padding keeps wrapped text
            // away from the screen edges.
            Column(
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_news_big),
                    contentDescription = null,
                    tint = AppColor.iconTint
                )
                // The large gap separates the icon from the text; the 8-unit spacer below keeps
                // the header and the body text close together.
                VerticalSpacer(72, Modifier)
                AppText(
                    text = stringResource(id = R.string.ui_menu_news_emptyHeader),
                    color = AppColor.textPrimary,
                    style = semiboldTextStyle16,
                    textAlign = TextAlign.Center
                )
                VerticalSpacer(8, Modifier)
                // Secondary color and the smaller regular style set the description apart from the
                // header above it.
                AppText(
                    text = stringResource(id = R.string.ui_menu_news_empty),
                    color = AppColor.textSecondary,
                    style = regularTextStyle14,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
