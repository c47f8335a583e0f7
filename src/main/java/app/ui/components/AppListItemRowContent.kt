/*
 * Lays out an optional start slot, a required middle slot and an optional end slot in one row. The
 * row is placed inside a caller's Box, so invoke takes that BoxScope. Each slot receives a
 * Modifier carrying its spacing or weight.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AppListItemRowContent(
    private val contentPadding: PaddingValues,
    private val startContent: (@Composable (Modifier) -> Unit)?,
    private val middleContent: @Composable (Modifier) -> Unit,
    private val endContent: (@Composable (Modifier) -> Unit)?,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // align exists only on BoxScope, so the modifier is built with the caller's scope as
        // receiver. Centering matters when the box is taller than the row.
        val contentModifier = with(boxScope) {
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .align(Alignment.Center)
        }

        Row(
            modifier = contentModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null slot is skipped together with its 16 dp gap, so no empty space is left at
            // either edge.
            startContent?.invoke(Modifier.padding(end = 16.dp))
            // Weight 1f runs after the unweighted start and end slots are measured, so the middle
            // gets all the remaining width and pushes the end slot to the trailing edge.
            middleContent(Modifier.weight(1f))
            endContent?.invoke(Modifier.padding(start = 16.dp))
        }
    }
}
