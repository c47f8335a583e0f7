/*
 * Draws the caller's bottom content full width on the theme background and reports its height, in
 * dp, to the owning AppBarComposeView each time it is positioned; MainContentLambda reads that
 * height back as bottom padding.
 */
package app.compose.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import app.theme.AppColor
import app.compose.alert.AppBarComposeView

internal class BottomContentLambda(private val bottomContent: @Composable (modifier: Modifier) -> Unit, private val owner: AppBarComposeView) {
    
    @Composable
    operator fun invoke() {
        val localDensity = LocalDensity.current
        val bottomLambdaModifier = Modifier
            .fillMaxWidth()
            .background(AppColor.backgroundColorOfTheme)
        // Remembered per owner and density, so recompositions reuse one callback; for example 168
        // px at density 2.0 is stored as 84.dp.
        val onBottomPositioned = remember(owner, localDensity) {
            { coordinates: LayoutCoordinates ->
                val heightDp = with(localDensity) { coordinates.size.height.toDp() }
                owner.setBottomContentHeight(heightDp)
            }
        }
        bottomContent(bottomLambdaModifier.onGloballyPositioned(onBottomPositioned))
    }
}
