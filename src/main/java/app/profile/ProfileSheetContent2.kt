/*
 * Renders the profile screen as a bottom sheet scaffold, with ProfileSheetContent in the sheet and
 * UserProfileContent in the body. Both get the same profile, sheet state and event callback. On
 * each composition the sheet's drag progress is mapped into a remembered value that the body
 * receives. A remembered top padding is shared with the body and sets the sheet's peek height.
 * While the profile is loading, a progress bar is drawn along the bottom edge.
 */
package app.profile

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.theme.AppColor

/**
 * All state and callbacks are fixed at construction. The object is then called like a composable
 * function through invoke, given the scope of an enclosing BoxWithConstraints.
 */
class ProfileSheetContent2(
    private val scaffoldState: BottomSheetScaffoldState,
    private val profile: ProfileState,
    private val sheetState: BottomSheetState,
    private val onValueChange: (AppEvent) -> Unit,
    private val onDismiss: () -> Unit,
    private val onEdit: () -> Unit,
    private val showBanner: Boolean,
    private val onSignOut: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Remembered so the last mapped value survives recompositions where the sheet state
        // matches no branch below.
        val progress = remember { mutableFloatStateOf(1f) }
        // Map the sheet's movement to a 0..1 value: 1 when collapsed, 0 when expanded
        progress.floatValue = when {
            // While the sheet is expanded but not settled, the raw progress passes through
            // unchanged, so 0.3 stays 0.3.
            sheetState.progress != 1.0f && sheetState.isExpanded -> sheetState.progress
            // While the sheet is collapsed but not settled, the progress is inverted, so 0.3
            // becomes 0.7.
            sheetState.progress != 1.0f && sheetState.isCollapsed -> 1 - sheetState.progress
            sheetState.progress == 1.0f
                    && sheetState.isCollapsed
                    && sheetState.targetValue == BottomSheetValue.Collapsed -> 1.0f
            // A settled, expanded sheet gives 0. Any other mix, such as progress 1 with a target
            // unlike the current value, falls to else and keeps the previous value.
            sheetState.progress == 1.0f
                    && sheetState.isExpanded
                    && sheetState.targetValue == BottomSheetValue.Expanded -> 0.0f
            else -> progress.floatValue
        }
        val inspect = LocalInspectionMode.current
        // The padding is in pixels, starting at 700 in inspection mode and at 0 otherwise. It is
        // converted to dp for the peek height.
        val sheetTopPadding = remember { mutableIntStateOf(if (inspect) 700 else 0) }
        // The peek height is the box's max height minus the padding, plus 16dp. For example, with
        // maxHeight 800dp and padding 0 the peek height is 816dp.
        BottomSheetScaffold(
            sheetContent = {
                ProfileSheetContent(
                    scope = scope,
                    profile = profile,
                    onValueChange = onValueChange,
                    onDismiss = onDismiss,
                    onEdit = onEdit,
                    showBanner = showBanner,
                    sheetState = sheetState
                )
            },
            scaffoldState = scaffoldState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = AppColor.backgroundColorOfTheme,
            sheetPeekHeight = scope.maxHeight - with(LocalDensity.current) { sheetTopPadding.intValue.toDp() } + 16.dp,
        ) {
            UserProfileContent(
                sheetState = sheetState,
                showBanner = showBanner,
                profile = profile,
                onValueChange = onValueChange,
                onSignOut = onSignOut,
                sheetTopPadding = sheetTopPadding,
                progress = progress
            )
        }
        // Because the indicator comes after the scaffold, it is laid out over the scaffold at the
        // bottom of the box.
        if (profile.inProgress) {
            LinearProgressIndicator(
                modifier = with(scope) {
                    // align only exists in BoxWithConstraintsScope, which is why the modifier is
                    // built inside with(scope).
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                },
                color = AppColor.primaryColorOfTheme,
            )
        }
    }
}
