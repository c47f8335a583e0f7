/*
 * Lays out the owner's main content in a full-size Box, optionally joined to View nested
 * scrolling, and pads its bottom by the height BottomContentLambda reports so the bottom content
 * does not cover it.
 */
package app.compose.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.theme.AppColor
import app.compose.alert.AppBarComposeView

internal class MainContentLambda(private val showNestedScroll: Boolean, private val owner: AppBarComposeView) {
    
    @Composable
    operator fun invoke() {
        val lambdaModifier = if (showNestedScroll) Modifier.nestedScroll(rememberNestedScrollInteropConnection()) else Modifier
        Box(modifier = Modifier.fillMaxSize().then(lambdaModifier)) {
            // Background comes before padding, so the theme color also fills the bottom strip
            // reserved for the bottom content.
            owner.renderContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColor.backgroundColorOfTheme)
                    .padding(bottom = owner.readBottomContentHeight())
            )
        }
    }
}
