/*
 * Keeps a plain-string title and subtitle with their line limits, style and selection, and draws
 * them with one TwoLinesBase call.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Контент "двухстрочный", возможно с элементом справа
 */
class ListItemTwoLinesContent(
    val title: String,
    val subtitle: String,
    val titleMaxLines: Int,
    val subtitleMaxLines: Int,
    val style: ButtonStyleSpec,
    val selected: Boolean,
) {
    @Composable
    fun render(modifier: Modifier) {
        // The parameter names change here: style goes in as buttonStyle, and selected goes in as
        // enabled.
        TwoLinesBase(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            titleMaxLines = titleMaxLines,
            subtitleMaxLines = subtitleMaxLines,
            buttonStyle = style,
            enabled = selected,
        )
    }
}
