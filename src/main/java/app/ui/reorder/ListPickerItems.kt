/*
 * Renders one picker row per lazy-list index, offset by one, so index 0 and every index past
 * items.size render blank rows; each row reports its measured size through onMeasured.
 */
package app.ui.reorder

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.components.AppText

class ListPickerItems<T>(
    private val items: List<T>,
    private val onMeasured: (IntSize) -> Unit,
    private val labelOf: (T) -> String
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexes outside 1..items.size are empty padding rows.
        if (index < 1 || index >= items.size + 1) {
            // Uses the same modifiers and line limit as the label rows.
            AppText(
                text = "", modifier = Modifier.onSizeChanged(onMeasured).padding(
                    horizontal = 8.dp, vertical = 8.dp
                ),
                maxLines = 1
            )
            return
        }
        // Index 1 maps to items[0]; with three items, index 3 maps to items[2].
        AppText(
            text = labelOf(items[(index - 1) % items.size]),
            modifier = Modifier.onSizeChanged(onMeasured).padding(horizontal = 8.dp, vertical = 8.dp),
            maxLines = 1

        )

    }
}
