/*
 * Draws the profile screen: a full-screen gradient Box holds the sheet content, with the toolbar
 * laid over it. The content's measured height is written into heightState through a
 * SheetSizeListener. Its opacity comes from alphaState. The caller owns both states: this class
 * only writes heightState and only reads alphaState. Reading alphaState.floatValue during
 * composition makes both children recompose when the caller changes it.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.compose.statusBarsPaddingAdaptive

@OptIn(ExperimentalMaterialApi::class)
class UserProfileContent(
    private val sheetState: BottomSheetState,
    private val sheetVisible: Boolean,
    private val viewModel: ProfileState,
    private val onInsetChange: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val heightState: MutableIntState,
    private val alphaState: MutableFloatState
) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        val contentModifier = Modifier
            .fillMaxSize()
            .background(ColorGradient(Color(0xFF00A660), Color(0xFF17181A)).resolve(AppColor.systemDark))
        
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Measured height of the sheet content; its alpha follows the sheet progress.
            val mainContentModifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .onGloballyPositioned(remember { SheetSizeListener(heightState, 0) })
                .alpha(alphaState.floatValue)
            // The content and the toolbar share onInsetChange, so either one can report inset
            // changes to the same caller.
            UserProfileView.ProfileSheetContent(sheetState = sheetState, modifier = mainContentModifier, onDismissRequest = onDismiss, onInsetChange = onInsetChange, viewModel = viewModel, contentVisible = sheetVisible)
            
            val toolbarModifier = Modifier
                .statusBarsPaddingAdaptive()
                .fillMaxWidth()
            // The toolbar fades the opposite way from the content. For example, a content alpha of
            // 0.25 gives a toolbar alpha of 0.75, so the two cross-fade as alphaState moves
            // between 0 and 1.
            UserProfileView.ProfileToolbar(toolbarAlpha = 1 - alphaState.floatValue, modifier = toolbarModifier, onInsetChange = onInsetChange)
        }
    }
}
