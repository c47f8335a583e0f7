package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * 24dp icon for [AppListItemBaseWithSwitch] — a simple tinted [Image]. [tinted] selects between the style's
 * icon color and its disabled content color.
 */
internal class AppListItemSwitchIcon(
    @DrawableRes val iconRes: Int,
    val tinted: Boolean,
    val colors: ButtonStyleSpec,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // If tinted but the style has no icon color, the image is drawn untinted. When not tinted,
        // the disabled content color always applies.
        Image(
            painterResource(iconRes), contentDescription = null,
            modifier = modifier.size(24.dp),
            colorFilter = if (tinted) colors.iconColor()?.let { ColorFilter.tint(it) }
            else ColorFilter.tint(colors.disabledContentColor())
        )
    }
}
