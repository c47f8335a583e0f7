/*
 * Stores an annotated title and subtitle, their line limits, the button limits, the style and the
 * selection state. When invoked, it passes all of them unchanged to TwoLinesBaseAnnotated.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * Контент "двухстрочный с кнопкой"
 */
class ListItemTwoLinesButtonContent(
    val title: AnnotatedString,
    val subtitle: AnnotatedString,
    val titleMaxLines: Int,
    val subtitleMaxLines: Int,
    val buttonTextMaxLines: Int,
    val buttonMaxLines: Int,
    val style: ButtonStyleSpec,
    val selected: Boolean,
) {
    /**
     * Declared as operator invoke, so an instance is drawn by calling it like a function, as
     * content(modifier), not through a named method.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Each argument maps to the field of the same name.
        TwoLinesBaseAnnotated(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            titleMaxLines = titleMaxLines,
            subtitleMaxLines = subtitleMaxLines,
            buttonTextMaxLines = buttonTextMaxLines,
            buttonMaxLines = buttonMaxLines,
            style = style,
            selected = selected,
        )
    }
}
