/*
 * Draws a square-edged delete icon button for one blacklist item, 64 dp wide and as tall as its
 * row, in error colours. The instance holds the item together with a delete-request callback and a
 * dismiss callback, and invoke must run inside composition.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.DefaultButtonStyle
import app.ui.components.appImageButton
import addresses.ActionLambda
import ua.com.soltetec.client.R

class BlacklistDeleteButton(
    val onDeleteRequest: (BlacklistItemState, Boolean) -> Unit,
    val item: BlacklistItemState,
    val onDismiss: (BlacklistAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        appImageButton(
            Modifier
                .fillMaxHeight()
                .width(64.dp),
            R.drawable.ic_delete,
            // Background, content and ripple are the error colours; the rest stays the style's own
            // (defaults bits 2, 8, 32 and 64).
            style = DefaultButtonStyle.INSTANCE.copy(
                AppColor.errorBackground.value.toLong(), AppColor.errorRed.value.toLong(),
                AppColor.errorContainer.value.toLong(), 1f, 0f, currentComposer, 0, 106
            ),
            shape = RectangleShape,
            onClick = remember(onDeleteRequest, item, onDismiss) {
                // Because remember is keyed on all three constructor values, the click handler
                // keeps its identity across recompositions and is rebuilt only when one of them
                // changes.
                ActionLambda(onDeleteRequest, item, onDismiss)
            }
        )
    }
}
