/*
 * Wraps caller content in a Box that fills the available space and scrolls vertically, with the
 * scroll position kept in remembered state.
 */
package app.compose.alert

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AppBarScrollBox {
    @Composable
    fun AppBarScrollableBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
        // fillMaxSize comes before verticalScroll, so the Box takes the full incoming size while
        // its content can be taller and scroll.
        Box(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            content = content
        )
    }
}
