/*
 * Holds the settings for one line of list-item text and draws them as a single AppText, with color
 * and text style taken from the button style.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Контент "однострочный"
 */
class ListItemSingleLineContent(
    val style: ButtonStyleSpec,
    val selected: Boolean,
    val text: String,
    val maxLines: Int,
) {
    @Composable
    fun render(modifier: Modifier) {
        // An unselected item uses the style's disabled content color instead of its content color,
        // and maxLines limits how far the text can wrap.
        AppText(
            text = text,
            modifier = modifier,
            color = if (selected) style.contentColor() else style.disabledContentColor(),
            style = style.textStyle(),
            maxLines = maxLines,
        )
    }
}
