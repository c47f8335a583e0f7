/*
 * Draws a centred placeholder for an empty blacklist screen. A tinted large icon, a title and a
 * smaller secondary text are stacked in one column inside the caller's Box.
 */
package app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle16
import app.theme.AppColor
import ua.com.soltetec.client.R

@Composable
fun BoxScope.BlacklistEmptyContent() {
    // Being a BoxScope extension lets the column align itself to the Box centre. The 24 dp padding
    // keeps wrapped text off the screen edges.
    Column(
        Modifier.fillMaxSize().padding(24.dp).align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so its content description is null. The tint recolours it to the
        // hint colour.
        Image(
            painterResource(R.drawable.ic_blacklist_alt_big),
            null,
            colorFilter = ColorFilter.tint(AppColor.textHint)
        )
        // The 56 dp gap separates the icon from the title, while the title and body get only 8 dp
        // so they read as one block.
        Spacer(Modifier.height(56.dp))
        AppText(
            stringResource(R.string.ui_settings_blacklist_emptyTitle),
            style = semiboldTextStyle16,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        VerticalSpacer(8.dp)
        AppText(
            stringResource(R.string.ui_settings_blacklist_emptyContent),
            style = regularTextStyle12,
            textAlign = TextAlign.Center,
            color = AppColor.textSecondary
        )
    }
}
