/*
 * Draws a chip's content as either an icon or text, never both. A non-null icon id wins, and the
 * text and line limit then go unused. The caller's modifier is applied to whichever one is drawn.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.AppColor

class ChipButtonContent(
    val icon: Int?,
    val enabled: Boolean,
    val colors: ButtonStyle,
    val text: String,
    val maxLines: Int
) : @Composable (BoxScope, Modifier) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, modifier: Modifier) {
        if (icon != null) {
            // The icon is always tinted. When enabled it takes the theme's primary colour rather
            // than the style's content colour, which the text uses.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = modifier,
                colorFilter = ColorFilter.tint(if (enabled) AppColor.primaryColorOfTheme else colors.disabledContentColor())
            )
        } else {
            AppText(
                text = text,
                modifier = modifier,
                color = if (enabled) colors.contentColor() else colors.disabledContentColor(),
                style = regularTextStyle14,
                maxLines = maxLines
            )
        }
    }
}
