/*
 * Caps the wrapped content's height so that it fits within the box's constraints below the top
 * bar.
 */
package app.compose.alert

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.compose.getTopBarSize

class ConfirmUpdatesBoxContent(private val content: @Composable (Modifier) -> Unit) {

    @Composable
    fun BoxWithConstraintsScope.BoxContent() {
        // The value from getTopBarSize is taken as dp: a maxHeight of 600dp with a top bar of 56
        // gives a 544dp cap.
        content(
            Modifier
                .heightIn(max = maxHeight - Dp(getTopBarSize())),
        )
    }
}
