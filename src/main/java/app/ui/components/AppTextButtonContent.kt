/*
 * Lays out a button's label as one row, centred vertically: an optional leading icon, single-line
 * text, then an optional trailing icon. An instance is itself a composable function of a box scope
 * and a modifier, so a button can hold it as content and invoke it. The modifier is applied only
 * to the row. Every colour comes from the style's content colour or its disabled colour, picked by
 * the enabled flag.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The icon fields hold drawable resource ids; a null id leaves that side out together with its 8
 * dp gap.
 */
class AppTextButtonContent(
    val leadingIcon: Int?,
    val tinted: Boolean,
    val enabled: Boolean,
    val colors: ButtonStyle,
    val text: String,
    val textStyle: TextStyle,
    val trailingIcon: Int?
) : @Composable (BoxScope, Modifier) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (leadingIcon != null) {
                // When tinted is false the drawable keeps its own colours; otherwise it takes the
                // same colour as the text.
                Image(
                    painter = painterResource(leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    colorFilter = if (tinted) ColorFilter.tint(if (enabled) colors.contentColor() else colors.disabledContentColor()) else null
                )
            }
            // The text is held to one line and cut with an ellipsis, so a long label stays on a
            // single line.
            AppText(
                text = text,
                color = if (enabled) colors.contentColor() else colors.disabledContentColor(),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (trailingIcon != null) {
                Image(
                    painter = painterResource(trailingIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    colorFilter = if (tinted) ColorFilter.tint(if (enabled) colors.contentColor() else colors.disabledContentColor()) else null
                )
            }
        }
    }
}
