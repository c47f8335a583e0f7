package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of [appButton]'s clickable surface: calls [content] in the surface's [BoxScope] with a [Modifier]
 * carrying [contentPadding].
 */
internal class AppButtonContent(
    val content: @Composable BoxScope.(Modifier) -> Unit,
    val contentPadding: PaddingValues,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Padding is applied only through the modifier passed to content, so content that ignores
        // that modifier gets no padding.
        scope.content(Modifier.padding(contentPadding))
    }
}
